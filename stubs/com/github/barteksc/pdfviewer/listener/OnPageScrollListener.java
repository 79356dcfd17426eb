/*
 * Stand-in for the PDF viewer library's listener (a renderer, not rebuilt here): see PDFView.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
