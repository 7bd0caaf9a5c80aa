package fr.quabelia.ticketing;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): the backend stand-in, then the app from MainActivity under
 * Robolectric; prints the screen that it reached and saves its screenshot under target/.
 * Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = AppRunner.start();
        File shot = new File("target/start-screen.png");
        AppRunner.screenshot(screen, shot);
        System.out.println("Screen reached: " + screen.getClass().getName() + " (screenshot: " + shot + ")");
    }
}
