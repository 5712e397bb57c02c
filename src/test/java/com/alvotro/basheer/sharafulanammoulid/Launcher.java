/*
 * Drives the app as a stack of Robolectric activity controllers, where the head of the stack is
 * the screen on view. run opens the launcher activity and gives it up to five seconds to hand over
 * to another screen. It then applies each tap to the top activity or to an open dialog. After each
 * step, settle runs the main looper, builds what was started and tears down what finished, and
 * show pictures the result. The stack therefore stays in step with what Robolectric has started
 * only if settle runs before each show.
 */
package com.alvotro.basheer.sharafulanammoulid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Plays the phone's part: starts the manifest's launcher activity, builds each activity that the
 * shown screen starts, delivers the taps given as -Dtaps=id,back,... and saves a PNG of each
 * screen under target/screens/. Run it with mvn -q test -Dtest=Launcher; mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of the live activities, pushed and peeked at the head, so the head is the shown
     * one and any others sit stopped beneath it.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Numbers the saved screens in order; with %02d the file names sort correctly up to 99.
     */
    private int step;

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Setting the class name gives the intent the component that open reads; the bare launcher
        // intent has none.
        ActivityInfo info = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        open(launch.setClassName(info.packageName, info.name));
        show();
        Activity first = top();
        // Polls every 100 ms, settling each time, until the first activity is replaced or 5000 ms
        // pass, so a screen that moves on by itself is pictured before and after.
        for (long end = System.currentTimeMillis() + 5000; top() == first && System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            settle();
        }
        show();
        // With no -Dtaps the default empty string splits to one empty entry, which is skipped, as
        // is every tap once the app has closed.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty() || stack.isEmpty()) {
                continue;
            }
            System.out.println("tap: " + tap);
            // The latest dialog can be one already dismissed, so only a showing one takes the tap.
            Dialog dialog = ShadowDialog.getLatestDialog();
            boolean onDialog = dialog != null && dialog.isShowing();
            if (tap.equals("back")) {
                if (onDialog) {
                    dialog.onBackPressed();
                } else {
                    top().onBackPressed();
                }
            } else {
                View root = (onDialog ? dialog.getWindow() : top().getWindow()).getDecorView();
                // getIdentifier gives 0 for a name the app lacks, so the name is then looked up
                // among android ids, which lets a framework dialog button such as button1 be
                // tapped.
                int id = app.getResources().getIdentifier(tap, "id", app.getPackageName());
                View view = root.findViewById(id != 0 ? id : app.getResources().getIdentifier(tap, "id", "android"));
                if (view == null) {
                    System.out.println("no view " + tap + " on this screen");
                } else {
                    view.performClick();
                }
            }
            settle();
            show();
        }
    }

    private Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        stack.push(Robolectric.buildActivity(type, intent).setup());
    }

    /** Runs what is posted, builds what was started and destroys what has finished. */
    private void settle() throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // An intent with no component, such as an ACTION_VIEW for a web page, is only
            // reported, not built.
            if (next.getComponent() == null) {
                System.out.println("opens in another app: " + next.getAction() + " " + next.getData());
            } else {
                // Follows the platform order: the covered activity pauses before the new one
                // resumes, and stops after it.
                ActivityController<? extends Activity> below = stack.peek();
                below.pause();
                open(next);
                below.stop();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        boolean topFinished = false;
        // Iterates a copy because controllers are removed from the deque inside the loop.
        for (ActivityController<? extends Activity> controller : stack.toArray(new ActivityController[0])) {
            if (controller.get().isFinishing()) {
                // Only the top activity is resumed, so only it needs pausing and stopping; a
                // covered one was stopped when it was covered.
                if (controller == stack.peek()) {
                    controller.pause().stop();
                    topFinished = true;
                }
                controller.destroy();
                stack.remove(controller);
            }
        }
        if (topFinished && !stack.isEmpty()) {
            stack.peek().restart().resume();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the shown screen and saves it, with an open dialog drawn over it. */
    private void show() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("screen: none, the app has closed");
            return;
        }
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        String name = top().getClass().getSimpleName();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            // Dims the screen with translucent black and centres the dialog: on a 1080 by 1920
            // screen, an 800 by 600 dialog is drawn at 140, 660.
            canvas.translate((bitmap.getWidth() - dialogView.getWidth()) / 2f, (bitmap.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
            name += "+dialog";
        }
        File file = new File("target/screens", String.format("%02d-%s.png", step++, name));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name + " \"" + top().getTitle() + "\" saved as " + file);
    }
}
