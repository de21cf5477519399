/*
 * Returns a fixed, fully qualified class name string for a navigation view model.
 */
package app.live.highlights;

public final class StreamlineEdpViewModelNames {
    public static String viewModelClassName() {
        return "com.telvilia.mobile.video.features.streamline.edp.StreamlineEDPNavigationViewModel";
    }
}
