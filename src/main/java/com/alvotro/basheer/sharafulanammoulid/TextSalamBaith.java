package com.alvotro.basheer.sharafulanammoulid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

/**
 * Shows the bundled Salam Baith PDF from the assets, with the viewer settings of Mala_Text.
 */
public class TextSalamBaith extends Activity {

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          // Shares Mala_Text's layout, so that layout must keep the pdfView and tv_header ids.
          setContentView(R.layout.mala_text);
          PDFView pdfView = findViewById(R.id.pdfView);
          // The file comes from assetFileName(), which TextYaseen overrides; page 0 is the first
          // page.
          pdfView.fromAsset(assetFileName())
                  .defaultPage(0)
                  .enableSwipe(true)
                  .swipeHorizontal(false)
                  .enableAnnotationRendering(true)
                  .scrollHandle(new DefaultScrollHandle(this))
                  .load();
          TextView tvHeader = findViewById(R.id.tv_header);
          tvHeader.setText(R.string.appNameArab);
     }

     /**
      * The PDF in the assets that this screen shows.
      */
     String assetFileName() {
          return "salam_baith.pdf";
     }
}
