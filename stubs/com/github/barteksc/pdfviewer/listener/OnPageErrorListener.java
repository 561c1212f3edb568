// Stand-in for AndroidPdfViewer's page-error listener (com.github.barteksc:android-pdf-viewer, not served).
package com.github.barteksc.pdfviewer.listener;

/** Told when a page of the document can't be read. */
public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
