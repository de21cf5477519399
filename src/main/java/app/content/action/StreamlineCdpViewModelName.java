/*
 * Returns one constant, the fully qualified view-model class name the key provider hands out.
 */
package app.content.action;

public final class StreamlineCdpViewModelName {
    public static String viewModelClassName() {
        return "com.telvilia.mobile.video.features.streamline.cdp.StreamlineCDPNavigationViewModel";
    }
}
