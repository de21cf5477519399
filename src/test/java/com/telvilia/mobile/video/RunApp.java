package com.telvilia.mobile.video;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.backend.StandInBackend;

/**
 * The README's run command: starts the app under Robolectric from the launcher activity (with the
 * URI in -Drun.uri as the intent's data, when given; with -Drun.home=true it signs in and picks a
 * profile first) and prints what the screen shows. The app talks
 * to the backend stand-in, started first on this machine's loopback address.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    public static void main(String[] args) {
        StandInBackend backend = StandInBackend.start();
        Result result;
        try {
            result = JUnitCore.runClasses(RunApp.class);
        } finally {
            backend.stop();
        }
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        String uri = System.getProperty("run.uri", "");
        AppRunner runner = AppRunner.INSTANCE;
        android.app.Activity shown;
        if (Boolean.getBoolean("run.home")) {
            // Signed in first (the stand-in's mina@example.test, profile Joon); a URI then opens in the signed-in app.
            shown = runner.home();
            if (!uri.isEmpty()) {
                shown = runner.launch(runner.launcherIntent(uri), java.time.Duration.ofSeconds(10));
            }
        } else {
            shown = runner.launch(runner.launcherIntent(uri.isEmpty() ? null : uri), java.time.Duration.ofSeconds(10));
        }
        System.out.println(runner.screen(shown));
    }
}
