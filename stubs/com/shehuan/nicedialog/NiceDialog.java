// Stand-in for NiceDialog (com.shehuan:nicedialog is not served): the dialog built with
// NiceDialog.init().setLayoutId(..).setConvertListener(..) and the BaseNiceDialog setters.
package com.shehuan.nicedialog;

public class NiceDialog extends BaseNiceDialog {
    /**
     * The layout id and listener live only in these fields, so a dialog rebuilt after lost state
     * gets layout id 0 and closes; the library also saves them in instance state.
     */
    private int layoutId;
    private ViewConvertListener convertListener;

    public static NiceDialog init() {
        return new NiceDialog();
    }

    @Override
    public int intLayoutId() {
        return layoutId;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        if (convertListener != null) {
            convertListener.convertView(holder, dialog);
        }
    }

    public NiceDialog setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public NiceDialog setConvertListener(ViewConvertListener convertListener) {
        this.convertListener = convertListener;
        return this;
    }
}
