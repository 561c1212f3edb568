// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer, not served; its
// renderer is native pdfium): opens the given PDF file, counts its pages and draws each as a plain
// white sheet; a file it can't read goes to the OnPageErrorListener.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends View {
    /** A page object of the document body ("/Type /Page", not "/Type /Pages"). */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int currentPage;
    private int spacing;
    private boolean showPageIndicator;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> new FileInputStream(file));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(() -> getContext().getContentResolver().openInputStream(uri));
    }

    /** Drops the loaded document. */
    public void recycle() {
        pageCount = 0;
        currentPage = 0;
        invalidate();
    }

    /**
     * There is no pdfium rendering, swiping or zoom: pages are blank sheets of A4 shape stacked
     * from the current page, whatever the document's own page sizes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageCount == 0) {
            return;
        }
        float width = getWidth() - 2f * spacing;
        float height = width * 297f / 210f;
        float top = spacing;
        paint.setColor(Color.WHITE);
        for (int i = currentPage; i < pageCount && top < getHeight(); i++) {
            canvas.drawRect(spacing, top, spacing + width, top + height, paint);
            top += height + spacing;
        }
        if (showPageIndicator) {
            paint.setColor(Color.DKGRAY);
            paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText((currentPage + 1) + " / " + pageCount, getWidth() - 2f * spacing, 2f * spacing + paint.getTextSize(), paint);
        }
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    /** The load settings of one document, applied by load(). */
    public class Configurator {
        private final Source source;
        private int defaultPage;
        private int pageSpacing;
        private boolean pageIndicator;
        private OnPageErrorListener onPageErrorListener;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /**
         * The flag is ignored here, while the library draws annotations when it is true.
         */
        public Configurator enableAnnotationRendering(boolean annotationRendering) {
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            pageIndicator = scrollHandle != null;
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacingDp) {
            pageSpacing = Math.round(spacingDp * getResources().getDisplayMetrics().density);
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageErrorListener = listener;
            return this;
        }

        /** Reads the document; one that isn't a readable PDF with pages is reported as an error of the default page. */
        public void load() {
            recycle();
            // The file is read synchronously on the caller's thread, where the library decodes in
            // the background, and a whole-document failure goes to onPageError here, where the
            // library reports it to its OnErrorListener.
            try (InputStream in = source.open()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF-")) {
                    throw new IOException("not a PDF document");
                }
                int pages = 0;
                // Page objects inside compressed object streams aren't matched, so such a PDF is
                // reported as having no pages, though pdfium would count them.
                for (Matcher m = PAGE.matcher(text); m.find(); ) {
                    pages++;
                }
                if (pages == 0) {
                    throw new IOException("the document has no pages");
                }
                pageCount = pages;
                currentPage = Math.max(0, Math.min(defaultPage, pages - 1));
                spacing = pageSpacing;
                showPageIndicator = pageIndicator;
                invalidate();
            } catch (IOException | RuntimeException e) {
                if (onPageErrorListener != null) {
                    onPageErrorListener.onPageError(defaultPage, e);
                }
            }
        }
    }
}
