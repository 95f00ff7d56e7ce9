/*
 * Launches the splash screen against the local API server, follows the activity it starts, and
 * renders that activity's window into a PNG file. It then prints the reached class and the file
 * path. Native graphics mode is what lets the drawing produce real pixels in the bitmap.
 */
package ru.selbedex.fssp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import ru.selbedex.fssp.ui.activity.SplashActivity;

/**
 * The program's start (README): the API stand-in comes up, SplashActivity is launched, and the
 * screen it leads to is named and drawn into target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Harness.server();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity reached = Harness.next(splash);
        // One more pass of the main looper lets the work the reached activity posted finish before
        // it is drawn.
        Harness.await(() -> true);
        View root = reached.getWindow().getDecorView();
        // The window has no real display here, so it is measured and laid out at a fixed 1080 by
        // 1920 before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory of the test run.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + reached.getClass().getSimpleName() + "; screenshot: " + png.getAbsolutePath());
    }
}
