/* Stand-in for the android-pdf-viewer library, which no registry here serves; PDFBox does the work. */
/* The scroll handle is a plain stand-in: it shows nothing. */
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle {
    public DefaultScrollHandle(Context context) {
    }
}
