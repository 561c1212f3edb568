// Stands in for RichText (com.zzhoujay.richtext, not served on Maven Central): the HTML-to-TextView renderer; only the calls the app makes.
package com.zzhoujay.richtext;

import android.text.Html;
import android.widget.TextView;

/**
 * Renders an HTML text into a TextView: {@code RichText.fromHtml(html).into(textView)}. This stand-in
 * uses the platform's Html parser (no images, no custom tags).
 */
public final class RichText {
    private final String mHtml;

    private RichText(String html) {
        mHtml = html;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    public void into(TextView textView) {
        textView.setText(mHtml == null ? "" : Html.fromHtml(mHtml, Html.FROM_HTML_MODE_LEGACY));
    }
}
