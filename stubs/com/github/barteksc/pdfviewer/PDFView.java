/* Stand-in for the android-pdf-viewer library, which no registry here serves; PDFBox does the work. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineNode;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/** Shows one page at a time, rendered to the view's width; a swipe turns the page. */
public class PDFView extends View {
    private PDDocument document;
    private OnPageChangeListener onPageChangeListener;
    private boolean swipeEnabled = true, swipeHorizontal, annotationRendering;
    private int page;
    private Bitmap pageBitmap;
    private float downX, downY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    /**
     * Returns an empty Meta, whereas the library fills it with the loaded document's title, author
     * and other metadata.
     */
    public PdfDocument.Meta getDocumentMeta() {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        PDOutlineNode outline = document.getDocumentCatalog().getDocumentOutline();
        return outline == null ? new ArrayList<>() : bookmarks(outline);
    }

    private List<PdfDocument.Bookmark> bookmarks(PDOutlineNode node) {
        List<PdfDocument.Bookmark> list = new ArrayList<>();
        for (PDOutlineItem item : node.children()) {
            try {
                PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark(item.getTitle(),
                        document.getPages().indexOf(item.findDestinationPage(document)));
                bookmark.getChildren().addAll(bookmarks(item));
                list.add(bookmark);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return list;
    }

    private void showPage(int newPage) {
        page = newPage;
        pageBitmap = null;
        invalidate();
        if (onPageChangeListener != null) {
            onPageChangeListener.onPageChanged(page, document.getNumberOfPages());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        pageBitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (document == null || getWidth() == 0) {
            return;
        }
        if (pageBitmap == null) {
            PDFRenderer renderer = new PDFRenderer(document);
            renderer.setAnnotationsFilter(annotation -> annotationRendering);
            try {
                BufferedImage image = renderer.renderImage(page, getWidth() / document.getPage(page).getMediaBox().getWidth());
                int w = image.getWidth(), h = image.getHeight();
                pageBitmap = Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        canvas.drawBitmap(pageBitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && swipeEnabled && document != null) {
            // Each swipe past the touch slop turns exactly one page, whereas the library scrolls
            // and flings continuously through the pages and zooms on a pinch.
            float delta = swipeHorizontal ? event.getX() - downX : event.getY() - downY;
            int next = page + (delta < 0 ? 1 : -1);
            if (Math.abs(delta) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && next >= 0 && next < document.getNumberOfPages()) {
                showPage(next);
            }
        }
        return true;
    }

    public class Configurator {
        private final String assetName;
        private int defaultPage;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableSwipe(boolean enableSwipe) {
            swipeEnabled = enableSwipe;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            annotationRendering = enable;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        /**
         * The handle is dropped, whereas the library attaches it to the view as a draggable page
         * indicator.
         */
        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        /** Reads the asset, then reports the page count and shows the default page. */
        public void load() {
            // Loads at once on the calling thread and throws on a bad asset, whereas the library
            // decodes in the background and reports failures to an error listener.
            try (InputStream in = getContext().getAssets().open(assetName)) {
                document = Loader.loadPDF(in.readAllBytes());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            if (onLoadCompleteListener != null) {
                onLoadCompleteListener.loadComplete(document.getNumberOfPages());
            }
            showPage(defaultPage);
        }
    }
}
