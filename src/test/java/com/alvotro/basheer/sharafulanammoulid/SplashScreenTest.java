package com.alvotro.basheer.sharafulanammoulid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void timerOpensHomeOnceAfterThreeSeconds() throws InterruptedException {
        long start = System.currentTimeMillis();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Waits for the timer thread, so this test takes at least 3 s.
        splash.timerThread.join();
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertOpensHomeOnce(splash);
    }

    @Test
    public void skipOpensHomeOnceAndTheTimerNothingMore() throws InterruptedException {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.findViewById(R.id.splashSkip).performClick();
        splash.timerThread.join();
        assertOpensHomeOnce(splash);
    }

    @Test
    public void leavingTheSplashBeforeTheTimerEndsOpensNothing() throws InterruptedException {
        // Pausing before the timer ends must keep home from opening.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().pause().get();
        splash.timerThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private static void assertOpensHomeOnce(SplashScreen splash) {
        // Runs what the timer thread posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second start would show here, so null proves home opened once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
