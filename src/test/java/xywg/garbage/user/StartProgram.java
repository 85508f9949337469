/*
 * Runs the app from its launcher screen and records where it ends up. It starts the server through
 * AppRunner, launches SplashActivity and idles, then keeps taking each screen the app opens by
 * itself, idling after each one, until AppRunner.followNext returns null. It then prints the last
 * screen's class name and texts. If AppRunner.latestDialog has a dialog, it prints that dialog's
 * texts and draws the dialog instead of the window into target/screen.png.
 */
package xywg.garbage.user;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import xywg.garbage.user.view.activity.SplashActivity;

/**
 * The README's start command (not part of the test run): starts the server stand-in, then the
 * launcher under Robolectric, lets the program go where it goes by itself, prints what the window
 * and any dialog show and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        System.out.println("server stand-in at " + AppRunner.startServer());
        Activity activity = AppRunner.launch(SplashActivity.class);
        // The 3000 ms idle gives timers and server answers time to start the next screen; without
        // it, followNext may find nothing and the loop would stop on the splash screen.
        AppRunner.idle(3000);
        for (Activity next = AppRunner.followNext(); next != null; next = AppRunner.followNext()) {
            activity = next;
            AppRunner.idle(3000);
        }
        View window = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getSimpleName());
        System.out.println("window shows: " + AppRunner.texts(window));
        Dialog dialog = AppRunner.latestDialog();
        View shown = window;
        if (dialog != null) {
            shown = dialog.getWindow().getDecorView();
            System.out.println("dialog shows: " + AppRunner.texts(shown));
        }
        // The path is relative, so the picture lands under target in the working directory the run
        // uses.
        File png = new File("target/screen.png");
        System.out.println("picture: " + png.getAbsolutePath());
        try (FileOutputStream out = new FileOutputStream(png)) {
            draw(shown).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Bitmap draw(View view) {
        // A view that was never laid out has width and height 0, and createBitmap refuses 0. The
        // size then falls back to 1080 by 1920, so an unmeasured view is drawn into a bitmap of
        // that size.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
