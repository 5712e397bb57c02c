package com.alvotro.basheer.sharafulanammoulid;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Home screen with three reading sections and an info dialog. Each reading section has its own
 * interstitial, and a tap shows that ad when it is loaded, otherwise it opens the section
 * directly.
 */
public class MainActivity extends AppCompatActivity {

     Button btnManText, btnManImg, btnSalamText, btnSalamImg, btnYaseenText, btnYaseenImg, btnAboutImg, btnAboutText;
     LinearLayout lyt01, lyt02, lyt03, lyt04;
     FrameLayout adContainerView;

     /**
      * Each interstitial's onAdClosed opens a fixed activity, so an ad must only be shown by the
      * buttons of its own section or the user lands on the wrong screen.
      */
     InterstitialAd interstitial, mInterstitialAd, mInterstitialAd2;
     private AdView adView;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_main);
          btnManText = findViewById(R.id.btnSharfulText);
          btnManImg = findViewById(R.id.btnSharfulImg);
          btnSalamText = findViewById(R.id.btnSalamText);
          btnSalamImg = findViewById(R.id.btnSalamImg);
          btnYaseenText = findViewById(R.id.btnYaseenText);
          btnYaseenImg = findViewById(R.id.btnYaseenImg);
          btnAboutText = findViewById(R.id.btnAboutText);
          btnAboutImg = findViewById(R.id.btnAboutImg);

          lyt01 = findViewById(R.id.lyt01);
          lyt02 = findViewById(R.id.lyt02);
          lyt03 = findViewById(R.id.ly03);
          lyt04 = findViewById(R.id.lyt04);

          adContainerView = findViewById(R.id.ad_view_container);
          MobileAds.initialize(this, new OnInitializationCompleteListener() {
               @Override
               public void onInitializationComplete(InitializationStatus initializationStatus) {

               }
          });
          // Posted so loadBanner runs after layout, when the container has a measured width for
          // the adaptive banner size.
          adContainerView.post(this::loadBanner);

          interstitial = new InterstitialAd(MainActivity.this);
          interstitial.setAdUnitId(getString(R.string.intAdv));
          AdRequest request = new AdRequest.Builder().build();
          interstitial.loadAd(request);
          // Navigation happens in onAdClosed, not after show(), so the section opens only once the
          // ad is dismissed. The ad is then reloaded so the next tap can show it again.
          interstitial.setAdListener(new AdListener() {
               @Override
               public void onAdClosed() {
                    super.onAdClosed();
                    startActivity(new Intent(MainActivity.this, Mala_Text.class));
                    AdRequest request = new AdRequest.Builder().build();
                    interstitial.loadAd(request);
               }
          });
          btnManText.setOnClickListener(v -> {
               // isLoaded is false while the first load or a reload is still pending. The direct
               // start keeps the button working without an ad.
               if (interstitial.isLoaded()) {
                    interstitial.show();
               } else {
                    startActivity(new Intent(MainActivity.this, Mala_Text.class));
               }

          });
          btnManImg.setOnClickListener(v -> {
               if (interstitial.isLoaded()) {
                    interstitial.show();
               } else {
                    startActivity(new Intent(MainActivity.this, Mala_Text.class));
               }

          });
          lyt01.setOnClickListener(v -> {
               if (interstitial.isLoaded()) {
                    interstitial.show();
               } else {
                    startActivity(new Intent(MainActivity.this, Mala_Text.class));
               }

          });

          // Second interstitial, same ad unit as the first. It has its own listener so closing it
          // opens TextSalamBaith.
          mInterstitialAd = new InterstitialAd(MainActivity.this);
          mInterstitialAd.setAdUnitId(getString(R.string.intAdv));
          AdRequest a_request = new AdRequest.Builder().build();
          mInterstitialAd.loadAd(a_request);
          mInterstitialAd.setAdListener(new AdListener() {
               @Override
               public void onAdClosed() {
                    super.onAdClosed();
                    startActivity(new Intent(MainActivity.this, TextSalamBaith.class));
                    AdRequest a_request = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(a_request);
               }
          });
          btnSalamText.setOnClickListener(v -> {
               if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
               } else {
                    startActivity(new Intent(MainActivity.this, TextSalamBaith.class));
               }

          });
          btnSalamImg.setOnClickListener(v -> {
               if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
               } else {
                    startActivity(new Intent(MainActivity.this, TextSalamBaith.class));
               }

          });
          lyt02.setOnClickListener(v -> {
               if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
               } else {
                    startActivity(new Intent(MainActivity.this, TextSalamBaith.class));
               }

          });

          // Third interstitial, its close opens TextYaseen.
          mInterstitialAd2 = new InterstitialAd(MainActivity.this);
          mInterstitialAd2.setAdUnitId(getString(R.string.intAdv));
          AdRequest b_request = new AdRequest.Builder().build();
          mInterstitialAd2.loadAd(b_request);
          mInterstitialAd2.setAdListener(new AdListener() {
               @Override
               public void onAdClosed() {
                    super.onAdClosed();
                    startActivity(new Intent(MainActivity.this, TextYaseen.class));
                    AdRequest b_request = new AdRequest.Builder().build();
                    mInterstitialAd2.loadAd(b_request);
               }
          });
          btnYaseenText.setOnClickListener(v -> {
               if (mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.show();
               } else {
                    startActivity(new Intent(MainActivity.this, TextYaseen.class));
               }
          });
          btnYaseenImg.setOnClickListener(v -> {
               if (mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.show();
               } else {
                    startActivity(new Intent(MainActivity.this, TextYaseen.class));
               }

          });
          lyt03.setOnClickListener(v -> {
               if (mInterstitialAd2.isLoaded()) {
                    mInterstitialAd2.show();
               } else {
                    startActivity(new Intent(MainActivity.this, TextYaseen.class));
               }

          });
          // The three about handlers build the same dialog and differ only in message text. The
          // negative button opens the privacy page in an external viewer.
          btnAboutImg.setOnClickListener(v -> {
               AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
               builder.setTitle("Developer Info");
               builder.setMessage("Developer : Sample Studio");
               builder.setCancelable(true);
               builder.setPositiveButton("OK", (dialog, id) -> dialog.cancel());
               builder.setNegativeButton("Privacy Policies",
                       (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/p/sharful.html"))));
               AlertDialog alert = builder.create();
               alert.show();

          });
          btnAboutText.setOnClickListener(v -> {
               AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
               builder.setTitle("Developer Info");
               builder.setMessage("This Application is Developed By Sample Studio");
               builder.setCancelable(true);
               builder.setPositiveButton("OK", (dialog, id) -> dialog.cancel());
               builder.setNegativeButton("Privacy Policies",
                       (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/p/sharful.html"))));
               AlertDialog alert = builder.create();
               alert.show();

          });
          lyt04.setOnClickListener(v -> {
               AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
               builder.setTitle("Developer Info");
               builder.setMessage("This Application is Developed By Sample Studio");
               builder.setCancelable(true);
               builder.setPositiveButton("OK", (dialog, id) -> dialog.cancel());
               builder.setNegativeButton("Privacy Policies",
                       (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/p/sharful.html"))));
               AlertDialog alert = builder.create();
               alert.show();
          });

     }

     @Override
     public void onPause() {
          // adView stays null until the posted loadBanner has run, so a pause before layout must
          // be skipped.
          if (adView != null) {
               adView.pause();
          }
          super.onPause();
     }

     @Override
     public void onResume() {

          super.onResume();
          // Resume runs after super.onResume, the reverse of the pause order.
          if (adView != null) {
               adView.resume();
          }
     }

     @Override
     public void onDestroy() {
          // Releases the banner's resources. The null check covers a destroy that happens before
          // loadBanner ran.
          if (adView != null) {
               adView.destroy();
          }
          super.onDestroy();
     }

     /**
      * Builds the banner in code because its size depends on the container width. removeAllViews
      * keeps the container holding a single banner if this runs again.
      */
     private void loadBanner() {
          adView = new AdView(this);
          adView.setAdUnitId(getString(R.string.bannerAdv));
          adContainerView.removeAllViews();
          adContainerView.addView(adView);

          AdSize a_adSize = getAdSize();
          adView.setAdSize(a_adSize);
          AdRequest adRequest = new AdRequest.Builder()
                  .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                  .build();
          adView.loadAd(adRequest);

     }

     /**
      * Returns an adaptive banner size whose width is given in dp. For example, a 1080 px
      * container at density 3.0 gives a width of 360.
      */
     private AdSize getAdSize() {

          Display a_display = getWindowManager().getDefaultDisplay();
          DisplayMetrics a_outMetrics = new DisplayMetrics();
          a_display.getMetrics(a_outMetrics);
          // Despite the name, this holds the density (pixels per dp), not a width.
          float a_widthPixel = a_outMetrics.density;
          float a_adWidthPixels = adContainerView.getWidth();
          // Before layout the container has no width yet; fall back to the screen width
          if (a_adWidthPixels == 0) {
               a_adWidthPixels = a_outMetrics.widthPixels;
          }
          // Casting to int truncates, so the banner is never wider than the container.
          int a_adWidth = (int) (a_adWidthPixels / a_widthPixel);
          return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, a_adWidth);
     }

     @Override
     public void onBackPressed() {
          // Finishes only this activity, with no other back handling.
          MainActivity.this.finish();
     }

}
