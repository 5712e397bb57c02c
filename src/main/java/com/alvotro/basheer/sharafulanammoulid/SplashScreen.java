package com.alvotro.basheer.sharafulanammoulid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

/**
 * Shows the splash for about 3 seconds, then opens MainActivity, unless the user skips first.
 */
public class SplashScreen extends Activity {
     Thread timerThread;
     // Set when the user skips or the splash leaves the foreground, so the timer does not open
     // MainActivity a second time or over another app
     boolean leftSplash = false;

     @Override
     protected void onCreate(Bundle icicle) {
          super.onCreate(icicle);
          setContentView(R.layout.splash);

          // The views are looked up and animated here on the UI thread, which owns them; the timer
          // thread only waits.
          TextView welcomeText = findViewById(R.id.textHead);  //Welcome Blinker
          TextView splashSkip =findViewById(R.id.splashSkip);
          Animation animFlash = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fastfadin);
          Animation splashBlinker = new AlphaAnimation(0.0f, 1.0f);
          // A 50 ms fade repeated forever with REVERSE gives a fast blink.
          splashBlinker.setDuration(50);
          splashBlinker.setStartOffset(20);
          splashBlinker.setRepeatMode(Animation.REVERSE);
          splashBlinker.setRepeatCount(Animation.INFINITE);
          welcomeText.startAnimation(splashBlinker);
          splashSkip.startAnimation(animFlash);

          timerThread = new Thread() {
               public void run() {
                    try {
                         try {

                              sleep(3000);
                         } catch (InterruptedException e) {
                              e.printStackTrace();
                         }

                    } finally {
                         // The flag is read on the UI thread, where skip and onPause set it, so a
                         // skip racing the timer's end cannot start MainActivity twice.
                         runOnUiThread(() -> {
                              if (!leftSplash) {
                                   startActivity(new Intent(SplashScreen.this, MainActivity.class));
                              }
                         });
                    }
               }
          };
          timerThread.start();

          splashSkip.setClickable(true);
          // A skip sets the flag before starting, so the timer's finally block does not launch
          // MainActivity again.
          splashSkip.setOnClickListener(v -> {

               leftSplash = true;

               startActivity(new Intent(SplashScreen.this, MainActivity.class));
          });

     }

     @Override
     protected void onPause() {
          super.onPause();

          // The splash finishes as soon as it leaves the foreground, so back from MainActivity
          // never returns here; the timer must then open nothing.
          leftSplash = true;
          finish();
     }

}
