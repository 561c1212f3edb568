// Stands in for RichText's link callback (com.zzhoujay.richtext, not served).
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {
    /** @return true when the app handled the link, else the link opens as a plain URL. */
    boolean urlClicked(String url);
}
