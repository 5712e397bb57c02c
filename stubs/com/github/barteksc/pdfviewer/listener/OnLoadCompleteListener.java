/* Stand-in for the android-pdf-viewer library, which no registry here serves; PDFBox does the work. */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
