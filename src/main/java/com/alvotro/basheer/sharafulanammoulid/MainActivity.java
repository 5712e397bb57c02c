/*
 * Home screen with three sections, each opening its own reader activity behind an interstitial ad,
 * plus a developer-info dialog and an adaptive banner at the bottom. onCreate binds the views,
 * starts the Mobile Ads SDK, posts the banner load until after layout, and creates one
 * interstitial per section, requesting an ad straight away. A tap shows that section's
 * interstitial if it is loaded, and otherwise opens the reader at once. Closing the ad opens the
 * reader and requests a new ad. The adView field is shared by loadBanner and the pause, resume and
 * destroy callbacks, and stays null until the posted load runs.
 */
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

public class MainActivity extends AppCompatActivity {

     /**
      * Each section has three click targets (text button, image button and the surrounding
      * layout), and all three run the same handler logic.
      */
     Button btnSharfulText, btnSharfulImg, btnSalamText, btnSalamImg, btnYaseenText, btnYaseenImg, btnAboutImg, btnAboutText;
     LinearLayout lytSharful, lytSalam, lytYaseen, lytAbout;
     FrameLayout adContainerView;

     /**
      * One interstitial per destination, so each onAdClosed knows which activity to open. All
      * three use the same ad unit string.
      */
     InterstitialAd sharfulInterstitial, salamInterstitial, yaseenInterstitial;
     private AdView adView;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_main);
          btnSharfulText = findViewById(R.id.btnSharfulText);
          btnSharfulImg = findViewById(R.id.btnSharfulImg);
          btnSalamText = findViewById(R.id.btnSalamText);
          btnSalamImg = findViewById(R.id.btnSalamImg);
          btnYaseenText = findViewById(R.id.btnYaseenText);
          btnYaseenImg = findViewById(R.id.btnYaseenImg);
          btnAboutText = findViewById(R.id.btnAboutText);
          btnAboutImg = findViewById(R.id.btnAboutImg);

          lytSharful = findViewById(R.id.lyt01);
          lytSalam = findViewById(R.id.lyt02);
          lytYaseen = findViewById(R.id.ly03);
          lytAbout = findViewById(R.id.lyt04);

          adContainerView = findViewById(R.id.ad_view_container);
          // The listener is empty, and nothing below waits for it: the interstitial and banner
          // requests are issued without waiting for initialization to finish.
          MobileAds.initialize(this, new OnInitializationCompleteListener() {
               @Override
               public void onInitializationComplete(InitializationStatus initializationStatus) {

               }
          });
          // Posting defers loadBanner until the container has been laid out, so getAdSize can read
          // its real width rather than zero.
          adContainerView.post(this::loadBanner);

          sharfulInterstitial = new InterstitialAd(MainActivity.this);
          sharfulInterstitial.setAdUnitId(getString(R.string.intAdv));
          sharfulInterstitial.loadAd(new AdRequest.Builder().build());
          // When the ad was shown, navigation happens only here, after the user dismisses it. The
          // fresh request afterwards is what lets isLoaded become true again for the next tap,
          // because a shown interstitial cannot be shown twice.
          sharfulInterstitial.setAdListener(new AdListener() {
               @Override
               public void onAdClosed() {
                    super.onAdClosed();
                    startActivity(new Intent(MainActivity.this, Mala_Text.class));
                    sharfulInterstitial.loadAd(new AdRequest.Builder().build());
               }
          });
          // A loaded ad is shown and the reader is left for onAdClosed to open. Otherwise the
          // reader opens directly, so a missing or failed ad never blocks the user. If the first
          // request fails, every tap opens directly, since only onAdClosed requests again.
          btnSharfulText.setOnClickListener(v -> {
               if (sharfulInterstitial.isLoaded()) {
                    sharfulInterstitial.show();
               } else {
                    startActivity(new Intent(MainActivity.this, Mala_Text.class));
               }

          });
          // Same behaviour as the text button: shared interstitial, same destination.
          btnSharfulImg.setOnClickListener(v -> {
               if (sharfulInterstitial.isLoaded()) {
                    sharfulInterstitial.show();
               } else {
                    startActivity(new Intent(MainActivity.this, Mala_Text.class));
               }

          });
          // Tapping anywhere on the section layout behaves like its buttons.
          lytSharful.setOnClickListener(v -> {
               if (sharfulInterstitial.isLoaded()) {
                    sharfulInterstitial.show();
               } else {
                    startActivity(new Intent(MainActivity.this, Mala_Text.class));
               }

          });

          // Same show-or-open pattern as the first section, with TextSalamBaith as the
          // destination.
          salamInterstitial = new InterstitialAd(MainActivity.this);
          salamInterstitial.setAdUnitId(getString(R.string.intAdv));
          salamInterstitial.loadAd(new AdRequest.Builder().build());
          salamInterstitial.setAdListener(new AdListener() {
               @Override
               public void onAdClosed() {
                    super.onAdClosed();
                    startActivity(new Intent(MainActivity.this, TextSalamBaith.class));
                    salamInterstitial.loadAd(new AdRequest.Builder().build());
               }
          });
          btnSalamText.setOnClickListener(v -> {
               if (salamInterstitial.isLoaded()) {
                    salamInterstitial.show();
               } else {
                    startActivity(new Intent(MainActivity.this, TextSalamBaith.class));
               }

          });
          btnSalamImg.setOnClickListener(v -> {
               if (salamInterstitial.isLoaded()) {
                    salamInterstitial.show();
               } else {
                    startActivity(new Intent(MainActivity.this, TextSalamBaith.class));
               }

          });
          lytSalam.setOnClickListener(v -> {
               if (salamInterstitial.isLoaded()) {
                    salamInterstitial.show();
               } else {
                    startActivity(new Intent(MainActivity.this, TextSalamBaith.class));
               }

          });

          // Same pattern again, with TextYaseen as the destination.
          yaseenInterstitial = new InterstitialAd(MainActivity.this);
          yaseenInterstitial.setAdUnitId(getString(R.string.intAdv));
          yaseenInterstitial.loadAd(new AdRequest.Builder().build());
          yaseenInterstitial.setAdListener(new AdListener() {
               @Override
               public void onAdClosed() {
                    super.onAdClosed();
                    startActivity(new Intent(MainActivity.this, TextYaseen.class));
                    yaseenInterstitial.loadAd(new AdRequest.Builder().build());
               }
          });
          btnYaseenText.setOnClickListener(v -> {
               if (yaseenInterstitial.isLoaded()) {
                    yaseenInterstitial.show();
               } else {
                    startActivity(new Intent(MainActivity.this, TextYaseen.class));
               }
          });
          btnYaseenImg.setOnClickListener(v -> {
               if (yaseenInterstitial.isLoaded()) {
                    yaseenInterstitial.show();
               } else {
                    startActivity(new Intent(MainActivity.this, TextYaseen.class));
               }

          });
          lytYaseen.setOnClickListener(v -> {
               if (yaseenInterstitial.isLoaded()) {
                    yaseenInterstitial.show();
               } else {
                    startActivity(new Intent(MainActivity.this, TextYaseen.class));
               }

          });
          // Builds a new dialog on every tap. The image-button message differs from the one used
          // by the text button and the layout.
          btnAboutImg.setOnClickListener(v -> {
               AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
               builder.setTitle("Developer Info");
               builder.setMessage("Developer : Sample Studio");
               builder.setCancelable(true);
               // OK only dismisses. setCancelable(true) also lets back or an outside tap close the
               // dialog.
               builder.setPositiveButton("OK", (dialog, id) -> dialog.cancel());
               // The negative button opens the privacy-policy page in whichever app handles
               // ACTION_VIEW for that web address.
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
          lytAbout.setOnClickListener(v -> {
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
          // Pausing before super stops the banner from refreshing while the screen is hidden.
          if (adView != null) {
               adView.pause();
          }
          super.onPause();
     }

     @Override
     public void onResume() {

          super.onResume();
          // Resuming after super restarts banner refresh once the activity is active again.
          if (adView != null) {
               adView.resume();
          }
     }

     @Override
     public void onDestroy() {
          if (adView != null) {
               // Destroying the banner releases its resources before the activity goes away.
               adView.destroy();
          }
          super.onDestroy();
     }

     /**
      * A new AdView is created on every call. removeAllViews clears the container first, so a
      * repeated call replaces the banner instead of stacking another.
      */
     private void loadBanner() {
          adView = new AdView(this);
          adView.setAdUnitId(getString(R.string.bannerAdv));
          adContainerView.removeAllViews();
          adContainerView.addView(adView);

          // The size must be set before loadAd, and it depends on the container width that is
          // available once the view is posted.
          adView.setAdSize(getAdSize());
          // The request registers a specific test device with the builder.
          AdRequest adRequest = new AdRequest.Builder()
                  .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                  .build();
          adView.loadAd(adRequest);

     }

     /**
      * Converts the available pixel width to density-independent units for an adaptive banner. For
      * example, a 1080 px container at density 2.625 gives 411 dp, and the SDK picks the banner
      * height for the current orientation.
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
          // The cast truncates: 411.43 becomes 411, so the banner never exceeds the container.
          int adWidth = (int) (adWidthPixels / density);
          return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
     }

     @Override
     public void onBackPressed() {
          // Back simply finishes. SplashScreen finished itself in onPause, so it is not underneath
          // to return to.
          finish();
     }

}
