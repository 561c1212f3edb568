// Stands in for RichText's options (com.zzhoujay.richtext, not served): the builder the app configures.
package com.zzhoujay.richtext;

import android.widget.TextView;

import com.zzhoujay.richtext.callback.LinkFixCallback;
import com.zzhoujay.richtext.callback.OnImageClickListener;
import com.zzhoujay.richtext.callback.OnUrlClickListener;
import com.zzhoujay.richtext.callback.SimpleImageFixCallback;

/**
 * The options of one rendering. The image options (autoFix, autoPlay, resetSize, fix, scaleType)
 * change nothing, since this stand-in loads no images; sync(false) still renders at once.
 */
public final class RichTextConfig {
    private RichTextConfig() {
    }

    public static final class RichTextConfigBuild {
        final String html;
        Object tag;
        OnUrlClickListener onUrlClickListener;
        OnImageClickListener onImageClickListener;
        LinkFixCallback linkFixCallback;

        RichTextConfigBuild(String html) {
            this.html = html;
        }

        /** Ties the rendering to a tag, released by {@link RichText#clear(Object)}. */
        public RichTextConfigBuild bind(Object tag) {
            this.tag = tag;
            return this;
        }

        public RichTextConfigBuild autoFix(boolean autoFix) {
            return this;
        }

        public RichTextConfigBuild autoPlay(boolean autoPlay) {
            return this;
        }

        public RichTextConfigBuild sync(boolean sync) {
            return this;
        }

        public RichTextConfigBuild resetSize(boolean resetSize) {
            return this;
        }

        public RichTextConfigBuild fix(SimpleImageFixCallback callback) {
            return this;
        }

        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) {
            return this;
        }

        public RichTextConfigBuild urlClick(OnUrlClickListener listener) {
            this.onUrlClickListener = listener;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener listener) {
            this.onImageClickListener = listener;
            return this;
        }

        public RichTextConfigBuild linkFix(LinkFixCallback callback) {
            this.linkFixCallback = callback;
            return this;
        }

        public RichText into(TextView textView) {
            return RichText.render(this, textView);
        }
    }
}
