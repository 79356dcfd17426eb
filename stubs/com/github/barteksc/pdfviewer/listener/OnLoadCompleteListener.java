/*
 * Stand-in for the PDF viewer library's listener (a renderer, not rebuilt here): see PDFView.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
