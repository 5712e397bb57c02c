/*
 * Checks MainActivity's home screen under Robolectric. The ad stubs used here finish an
 * interstitial load on the next main-looper run, and their show() closes the ad at once. Each test
 * taps views that the activity exposes as fields. It then reads the started intent or the latest
 * dialog from Robolectric's shadows.
 */
package com.alvotro.basheer.sharafulanammoulid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new instance per test method, so each test gets a freshly set-up
     * MainActivity.
     */
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void eachSectionOpensItsOwnScreenThroughTheAdAndWithoutIt() {
        assertSectionOpens(home.sharfulInterstitial, Mala_Text.class, home.btnSharfulText, home.btnSharfulImg, home.lytSharful);
        assertSectionOpens(home.salamInterstitial, TextSalamBaith.class, home.btnSalamText, home.btnSalamImg, home.lytSalam);
        assertSectionOpens(home.yaseenInterstitial, TextYaseen.class, home.btnYaseenText, home.btnYaseenImg, home.lytYaseen);
    }

    private void assertSectionOpens(InterstitialAd ad, Class<?> screen, View... taps) {
        for (View tap : taps) {
            // Idling runs the stub's posted load; because this check repeats for every tap, the
            // activity must request a new ad after each one closes.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ad.isLoaded());
            tap.performClick();
            // A false isLoaded shows that the tap went through the ad; the second tap finds no ad
            // loaded and must still open the same screen.
            assertFalse(ad.isLoaded());
            assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
            tap.performClick();
            assertEquals(screen.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void bannerStandsAloneAsWideAsItsContainer() {
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, home.adContainerView.getChildCount());
        View banner = home.adContainerView.getChildAt(0);
        assertTrue(banner instanceof AdView);
        assertEquals(home.adContainerView.getWidth(), banner.getWidth());
    }

    @Test
    public void developerInfoShowsItsMessageAndOpensThePrivacyPage() {
        assertDeveloperInfo(home.btnAboutImg, "Developer : Sample Studio");
        assertDeveloperInfo(home.btnAboutText, "This Application is Developed By Sample Studio");
        assertDeveloperInfo(home.lytAbout, "This Application is Developed By Sample Studio");
    }

    private void assertDeveloperInfo(View tap, String message) {
        tap.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // For each of the three ways in, the dialog's negative button must start the privacy page.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://policy.example/p/sharful.html", privacy.getDataString());
    }
}
