// Stand-in for NiceDialog's ViewConvertListener (com.shehuan:nicedialog is not served): fills the
// dialog's views once they exist.
package com.shehuan.nicedialog;

public abstract class ViewConvertListener {
    protected abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
