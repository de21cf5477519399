/*
 * Supplies one fixed, fully qualified class name string to any caller.
 */
package app.tracking;

public final class TrackViewModelClassName {
    public static String getClassName() {
        return "com.telvilia.mobile.video.features.track.TrackViewModel";
    }
}
