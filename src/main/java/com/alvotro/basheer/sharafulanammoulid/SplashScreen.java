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
     boolean mainThread = false;

     @Override
     protected void onCreate(Bundle icicle) {
          super.onCreate(icicle);
          setContentView(R.layout.splash);

          // The views are looked up and animated here on the UI thread, which owns them; the timer
          // thread only waits.
          TextView wlcmText = findViewById(R.id.textHead);  //Welcome Blinker
          TextView splashSkip =findViewById(R.id.splashSkip);
          Animation animFlash = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fastfadin);
          Animation spashBlinker = new AlphaAnimation(0.0f, 1.0f);
          // A 50 ms fade repeated forever with REVERSE gives a fast blink.
          spashBlinker.setDuration(50);
          spashBlinker.setStartOffset(20);
          spashBlinker.setRepeatMode(Animation.REVERSE);
          spashBlinker.setRepeatCount(Animation.INFINITE);
          wlcmText.startAnimation(spashBlinker);
          splashSkip.startAnimation(animFlash);

          timerThread = new Thread() {
               public void run() {
                    try {
                         try {

                              // Evaluates to 3000 ms.
                              sleep(0000 + 3000);
                         } catch (InterruptedException e) {
                              e.printStackTrace();
                         }

                    } finally {
                         // The flag is read on the UI thread, where skip and onPause set it, so a
                         // skip racing the timer's end cannot start MainActivity twice.
                         runOnUiThread(() -> {
                              if (mainThread == false) {
                                   Intent openStartingPoint = new Intent(SplashScreen.this, MainActivity.class);
                                   startActivity(openStartingPoint);
                              }
                         });
                    }
               }
          };
          timerThread.start();

          TextView butrSplashskip = findViewById(R.id.splashSkip);
          butrSplashskip.setClickable(true);
          // A skip sets the flag before starting, so the timer's finally block does not launch
          // MainActivity again.
          butrSplashskip.setOnClickListener(v -> {

               mainThread = true;

               Intent openA = new Intent(SplashScreen.this, MainActivity.class);
               startActivity(openA);
          });

     }

     @Override
     protected void onPause() {
          super.onPause();

          // The splash finishes as soon as it leaves the foreground, so back from MainActivity
          // never returns here; the timer must then open nothing.
          mainThread = true;
          finish();
     }

}
