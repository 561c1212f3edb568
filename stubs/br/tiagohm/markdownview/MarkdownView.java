// Stand-in for MarkdownView (br.tiagohm.markdownview is not served): a WebView that renders Markdown to
// HTML with commonmark-java, styled by the added style sheets.
package br.tiagohm.markdownview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import br.tiagohm.markdownview.css.styles.Bootstrap;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MarkdownView extends WebView {
    private final List<Bootstrap> mStyleSheets = new ArrayList<>();

    public MarkdownView(Context context) {
        super(context);
    }

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarkdownView addStyleSheet(Bootstrap styleSheet) {
        mStyleSheets.add(styleSheet);
        return this;
    }

    public void loadMarkdown(String markdown) {
        // Only commonmark-java's core parser runs here, with no extensions, so tables,
        // strikethrough and task lists come out as plain text, unlike the library's flexmark-based
        // MarkdownView, which renders them.
        String body = HtmlRenderer.builder().build().render(Parser.builder().build().parse(markdown));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><style>");
        for (Bootstrap styleSheet : mStyleSheets) {
            html.append(styleSheet);
        }
        html.append("</style></head><body>").append(body).append("</body></html>");
        loadDataWithBaseURL("file:///android_asset/", html.toString(), "text/html", "utf-8", null);
    }

    /** Renders the named file of the app's assets; a missing file renders nothing. */
    public void loadMarkdownFromAsset(String path) {
        try (InputStream in = getContext().getAssets().open(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            loadMarkdown(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            loadMarkdown("");
        }
    }
}
