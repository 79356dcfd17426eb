/*
 * Plain stand-in for the PDF viewer library's PDFView, a renderer that is not rebuilt here. It
 * reads the document with PDFBox and reports its real page count to the load listener, and keeps
 * the zoom and page that are set; it draws no pages.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {
    private float zoom = 1f;
    private int currentPage;
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    public float getOptimalPageWidth() {
        return getWidth();
    }

    /**
     * Only stores the zoom, unlike the library, which also shifts and redraws the view around the
     * pivot.
     */
    public void zoomCenteredTo(float zoom, PointF pivot) {
        this.zoom = zoom;
    }

    public float getZoom() {
        return zoom;
    }

    public void useBestQuality(boolean bestQuality) {
    }

    public void jumpTo(int page, boolean withAnimation) {
        currentPage = page;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public class Configurator {
        private final InputStream stream;
        private OnLoadCompleteListener onLoadCompleteListener;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onPageScroll(OnPageScrollListener listener) {
            return this;
        }

        /**
         * Loads at once on the calling thread, unlike the library, which decodes the document in
         * the background.
         */
        public void load() {
            try (PDDocument document = PDDocument.load(stream)) {
                pageCount = document.getNumberOfPages();
            } catch (IOException e) {
                Log.e("PDFView", "load pdf error", e);
                return;
            }
            currentPage = 0;
            if (onLoadCompleteListener != null)
                onLoadCompleteListener.loadComplete(pageCount);
        }
    }
}
