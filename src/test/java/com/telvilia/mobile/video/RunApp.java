package com.telvilia.mobile.video;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's run command: starts the app under Robolectric from the launcher activity (with the
 * URI in -Drun.uri as the intent's data, when given) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(RunApp.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        String uri = System.getProperty("run.uri", "");
        System.out.println(AppRunner.INSTANCE.screen(
                AppRunner.INSTANCE.launch(AppRunner.INSTANCE.launcherIntent(uri.isEmpty() ? null : uri),
                        java.time.Duration.ofSeconds(10))));
    }
}
