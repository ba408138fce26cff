/*
 * Starts the server replacement on fixed ports 18080 (HTTP) and 19080 (push), which the manifest
 * settings point at, then launches the app and lets it settle. It writes the first screen to
 * target/launch.png and prints that screen's visible texts. NATIVE graphics mode makes the draw
 * produce real pixels instead of a blank bitmap.
 */
package com.sylelix.k12;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import k12.server.K12Server;

/**
 * The README's start command (not part of the test suite): starts the server replacement on the
 * ports the manifest's settings name, starts the app in its host and opens the launcher as a user
 * would, then writes the first screen to target/launch.png and its visible texts to the console.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        // These two ports must be free on this machine; the target directory must already exist
        // for the image to be written.
        AppDriver app = new AppDriver(K12Server.start(18080, 19080));
        try {
            app.launch();
            app.settle();
            // The decor view's root is drawn into a bitmap of its laid-out size, so the image
            // shows exactly what the screen laid out.
            View screen = app.current().getWindow().getDecorView().getRootView();
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen: " + app.current().getClass().getName() + " (target/launch.png)");
            for (String text : app.texts()) System.out.println("  " + text);
        } finally {
            // Always stops the driver, even after a failure, so the fixed ports are freed for the
            // next run.
            app.stop();
        }
    }
}
