// Stand-in for the Brightcove Player SDK (com.brightcove.player.captioning): caption settings. The stand-in renders no captions; it
// keeps whether the system caption settings are to be followed.
package com.brightcove.player.captioning;

public class ClosedCaptioningController {
    private boolean importSystemSettings = true;

    public void setShouldImportSystemSettings(boolean importSystemSettings) {
        this.importSystemSettings = importSystemSettings;
    }

    public boolean shouldImportSystemSettings() {
        return importSystemSettings;
    }
}
