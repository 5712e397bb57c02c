/*
 * Displays a PDF bundled in the app's assets in a vertically swiping PDFView with a scroll handle,
 * under a fixed header and above an adaptive banner. onCreate starts the PDF load and posts the
 * banner load. The PDF library then calls back onPageChanged on each page change, which keeps the
 * title and pageNumber current, and loadComplete once the document is open, which logs the
 * bookmark tree.
 */
package com.alvotro.basheer.sharafulanammoulid;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.shockwave.pdfium.PdfDocument;

import java.util.List;

public class Mala_Text extends Activity implements OnPageChangeListener, OnLoadCompleteListener {
     /**
      * The tag takes MainActivity's simple name, so this screen's log lines appear under that
      * name.
      */
     private static final String TAG = MainActivity.class.getSimpleName();
     public static final String SAMPLE_FILE = "sharaful.pdf";

     PDFView pdfView;
     /**
      * defaultPage reads this value only when the load is built, so 0 opens the first page. Later
      * updates from onPageChanged matter only to a subsequent displayFromAsset call.
      */
     Integer pageNumber = 0;
     String pdfFileName;
     TextView tvHeader;
     FrameLayout adContainerView;
     private AdView adView;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.mala_text);
          adContainerView = findViewById(R.id.ad_view_container01);
          pdfView = findViewById(R.id.pdfView);

          displayFromAsset(SAMPLE_FILE);
          tvHeader = findViewById(R.id.tv_header);
          tvHeader.setText(R.string.appNameArab);
          MobileAds.initialize(this, new OnInitializationCompleteListener() {
               @Override
               public void onInitializationComplete(InitializationStatus initializationStatus) {
               }
          });

          adContainerView.post(new Runnable() {
               @Override
               public void run() {
                    loadBanner();
               }
          });

     }

     private void displayFromAsset(String assetFileName) {
          pdfFileName = assetFileName;

          // The PDF is opened from the SAMPLE_FILE constant, not from the argument; the argument
          // only feeds the title text. This activity is registered for both page-change and
          // load-complete callbacks.
          pdfView.fromAsset(SAMPLE_FILE)
                  .defaultPage(pageNumber)
                  .enableSwipe(true)
                  .swipeHorizontal(false)
                  .onPageChange(this)
                  .enableAnnotationRendering(true)
                  .onLoad(this)
                  .scrollHandle(new DefaultScrollHandle(this))
                  .load();
     }

     @Override
     public void onPageChanged(int page, int pageCount) {
          pageNumber = page;
          // page is zero-based, hence the +1: page 0 of 12 shows "sharaful.pdf 1 / 12".
          setTitle(String.format("%s %s / %s", pdfFileName, page + 1, pageCount));
     }

     @Override
     public void loadComplete(int nbPages) {
          pdfView.getDocumentMeta();
          // Top-level bookmarks get a single dash, and each nesting level adds one more.
          printBookmarksTree(pdfView.getTableOfContents(), "-");
     }

     /**
      * Walks the bookmark tree depth-first, logging each entry before its children. An empty list
      * logs nothing. A chapter on page index 3 with one child logs "- Chapter, p 3" and then "--
      * Child, p …".
      */
     public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
          for (PdfDocument.Bookmark b : tree) {

               Log.e(TAG, String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

               if (b.hasChildren()) {
                    printBookmarksTree(b.getChildren(), sep + "-");
               }
          }
     }

     @Override
     public void onPause() {
          // adView stays null until the posted loadBanner has run.
          if (adView != null) {
               adView.pause();
          }

          super.onPause();
     }

     @Override
     public void onResume() {

          super.onResume();
          if (adView != null) {
               adView.resume();
          }
     }

     @Override
     public void onDestroy() {
          if (adView != null) {
               adView.destroy();
          }
          super.onDestroy();
     }

     /**
      * Same banner setup as the home screen, scoped to this activity's own container and adView.
      */
     private void loadBanner() {

          adView = new AdView(this);
          adView.setAdUnitId(getString(R.string.bannerAdv));
          adContainerView.removeAllViews();
          adContainerView.addView(adView);

          adView.setAdSize(getAdSize());
          AdRequest adRequest = new AdRequest.Builder()
                  .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                  .build();
          adView.loadAd(adRequest);

     }

     /**
      * A 720 px-wide container at density 2.0 gives 360 dp, from which the SDK computes the
      * adaptive banner height.
      */
     private AdSize getAdSize() {
          Display display = getWindowManager().getDefaultDisplay();
          DisplayMetrics outMetrics = new DisplayMetrics();
          display.getMetrics(outMetrics);
          float density = outMetrics.density;
          float adWidthPixels = adContainerView.getWidth();
          // Before layout the container has no width yet; fall back to the screen width
          if (adWidthPixels == 0) {
               adWidthPixels = outMetrics.widthPixels;
          }
          int adWidth = (int) (adWidthPixels / density);
          return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
     }

     @Override
     public void onBackPressed() {
          // Back finishes this reader and returns to the home screen that started it.
          finish();
     }


}
