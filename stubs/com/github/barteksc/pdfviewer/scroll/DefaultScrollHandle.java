// Stand-in for AndroidPdfViewer's scroll handle (com.github.barteksc:android-pdf-viewer, not served).
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

/** Asks PDFView to show the page indicator ("current / count") beside the document. */
public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
