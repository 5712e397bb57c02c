/*
 * Checks the PDF reading screens through the PDFView stub, which renders the test assets with
 * PDFBox. One test swipes Mala_Text, reading its title and its log. The other compares the pixels
 * of the Salam and Yaseen screens with a PDFView loaded directly from each asset.
 */
package com.alvotro.basheer.sharafulanammoulid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ReadingScreensTest {

    @Test
    public void malaTextTitlesTheShownPageTurnsItOnSwipeAndLogsTheContents() {
        Mala_Text screen = Robolectric.buildActivity(Mala_Text.class).setup().get();
        assertEquals("sharaful.pdf 1 / 3", screen.getTitle().toString());
        // Dragging up from y 400 to 100 gives a delta of -300, past the touch slop, so the stub
        // moves forward one page; the reverse drag moves back.
        swipe(screen.pdfView, 400, 100);
        assertEquals("sharaful.pdf 2 / 3", screen.getTitle().toString());
        swipe(screen.pdfView, 100, 400);
        assertEquals("sharaful.pdf 1 / 3", screen.getTitle().toString());
        // Each bookmark is expected with one dash per nesting level and its 0-based page, in
        // outline order.
        assertEquals(Arrays.asList("- Sharaful, p 0", "-- Page 2, p 1", "- Page 3, p 2"),
                ShadowLog.getLogsForTag("MainActivity").stream().map(log -> log.msg).collect(Collectors.toList()));
    }

    private static void swipe(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void salamAndYaseenShowTheFirstPageOfTheirOwnPdf() {
        assertShowsFirstPage(TextSalamBaith.class, "salam_baith.pdf", "yaseen.pdf");
        assertShowsFirstPage(TextYaseen.class, "yaseen.pdf", "salam_baith.pdf");
    }

    private static void assertShowsFirstPage(Class<? extends Activity> screen, String own, String other) {
        View shown = Robolectric.buildActivity(screen).setup().get().findViewById(R.id.pdfView);
        Bitmap drawn = draw(shown, shown);
        // Matching its own asset while differing from the other shows that the screen loaded the
        // right file, not merely some PDF.
        assertTrue(drawn.sameAs(draw(pdf(shown, own), shown)));
        assertFalse(drawn.sameAs(draw(pdf(shown, other), shown)));
    }

    private static View pdf(View like, String asset) {
        PDFView view = new PDFView(like.getContext(), null);
        view.fromAsset(asset).load();
        // Laid out to the shown view's size because the stub draws nothing at width 0 and scales
        // the page to the width; sameAs also fails on differing sizes.
        view.layout(0, 0, like.getWidth(), like.getHeight());
        return view;
    }

    private static Bitmap draw(View view, View size) {
        Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
