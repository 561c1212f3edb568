// Stands in for RichText's LinkHolder (com.zzhoujay.richtext, not served): one link of a rendering.
package com.zzhoujay.richtext;

/** A link's url and whether it is underlined (a LinkFixCallback may change it). */
public final class LinkHolder {
    private final String mUrl;
    private boolean mUnderLine = true;

    LinkHolder(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public boolean isUnderLine() {
        return mUnderLine;
    }

    public void setUnderLine(boolean underLine) {
        mUnderLine = underLine;
    }
}
