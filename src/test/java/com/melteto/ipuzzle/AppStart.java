package com.melteto.ipuzzle;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The start command (README): runs the app from its launcher activity against the stand-in game
 * server until the home screen shows, then prints the screen and its texts. Not a test: surefire
 * runs it only when asked for by name.
 */
@Config(qualifiers = "w400dp-h900dp")
public class AppStart extends AppTestBase {

    /**
     * The class's screen qualifiers give the run a fixed screen size.
     */
    @Test
    public void start() throws Exception {
        Activity home = launchToHome();
        // The same start signals the ad tests wait for: user init info and the message list
        // request.
        waitFor(() -> MyApp.userInitInfo != null && !server.received("v1.message/getList").isEmpty());
        // Lets late answers fill in their texts before the screen is printed.
        settle();
        System.out.println("Screen: " + home.getClass().getSimpleName());
        for (String text : texts(home.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
