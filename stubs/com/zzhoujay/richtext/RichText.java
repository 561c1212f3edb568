// Stands in for RichText (com.zzhoujay.richtext, not served on Maven Central): the HTML-to-TextView renderer; only the calls the app makes.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Renders an HTML text into a TextView: {@code RichText.fromHtml(html)[.options].into(textView)}. This
 * stand-in uses the platform's Html parser and loads no images (an image shows the parser's
 * placeholder); links go to the urlClick listener and images to the imageClick one, the linkFix
 * callback decides each link's underline. A text with links or clickable images gets a link movement
 * method; a plain one stays as it is, so a tap on it reaches its row.
 */
public final class RichText {
    /** Logs nothing in this stand-in; kept as the app sets it. */
    public static boolean debugMode;
    private static File sCacheDir;
    private static final Map<Object, List<RichText>> BOUND = new HashMap<>();

    private TextView mTextView;

    private RichText(TextView textView) {
        mTextView = textView;
    }

    /** Where the library would cache images: the app's cache dir. */
    public static void initCacheDir(Context context) {
        sCacheDir = new File(context.getCacheDir(), "richText");
    }

    public static RichTextConfig.RichTextConfigBuild fromHtml(String html) {
        return new RichTextConfig.RichTextConfigBuild(html);
    }

    /** Releases every RichText bound to the tag. */
    public static void clear(Object tag) {
        List<RichText> bound = BOUND.remove(tag);
        if (bound != null) {
            for (RichText richText : bound) {
                richText.clear();
            }
        }
    }

    /** Takes the clickable spans off the rendered text, so the view no longer calls back. */
    public void clear() {
        if (mTextView != null && mTextView.getText() instanceof Spanned) {
            SpannableStringBuilder text = new SpannableStringBuilder(mTextView.getText());
            for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
                text.removeSpan(span);
            }
            mTextView.setText(text);
        }
        mTextView = null;
    }

    static RichText render(RichTextConfig.RichTextConfigBuild config, TextView textView) {
        SpannableStringBuilder text = new SpannableStringBuilder(
                Html.fromHtml(config.html == null ? "" : config.html, Html.FROM_HTML_MODE_LEGACY));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            LinkHolder holder = new LinkHolder(span.getURL());
            if (config.linkFixCallback != null) {
                config.linkFixCallback.fix(holder);
            }
            replace(text, span, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (config.onUrlClickListener == null || !config.onUrlClickListener.urlClicked(holder.getUrl())) {
                        span.onClick(widget);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(holder.isUnderLine());
                }
            });
        }
        ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
        List<String> imageUrls = new ArrayList<>();
        for (ImageSpan image : images) {
            imageUrls.add(image.getSource());
        }
        for (int i = 0; i < images.length && config.onImageClickListener != null; i++) {
            final int position = i;
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    config.onImageClickListener.imageClicked(imageUrls, position);
                }
            }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        if (text.getSpans(0, text.length(), ClickableSpan.class).length > 0) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        RichText richText = new RichText(textView);
        if (config.tag != null) {
            BOUND.computeIfAbsent(config.tag, key -> new ArrayList<>()).add(richText);
        }
        return richText;
    }

    private static void replace(SpannableStringBuilder text, Object old, Object span) {
        int start = text.getSpanStart(old);
        int end = text.getSpanEnd(old);
        text.removeSpan(old);
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
