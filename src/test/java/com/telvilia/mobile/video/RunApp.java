package com.telvilia.mobile.video;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.backend.StandInBackend;

/**
 * The README's run command: starts the app under Robolectric from the launcher activity (with the
 * URI in -Drun.uri opened as a link, as {@link AppRunner#openLink} opens it; with -Drun.home=true it signs in
 * and picks a profile first) and prints what the screen shows on top. The app talks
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
        java.time.Duration settle = java.time.Duration.ofSeconds(10);
        android.app.Activity shown = null;
        if (Boolean.getBoolean("run.home")) {
            // Signed in first (the stand-in's mina@example.test, profile Joon); a URI then opens in the signed-in app.
            shown = runner.home();
        }
        if (!uri.isEmpty()) {
            // As the tests open a link: the Branch SDK answered by its stand-in hands the link to the splash screen.
            shown = runner.openLink(uri, settle);
        } else if (shown == null) {
            shown = runner.launch(runner.launcherIntent(null), settle);
        }
        System.out.println(runner.topScreen(shown));
    }
}
