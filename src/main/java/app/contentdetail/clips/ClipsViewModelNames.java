package app.contentdetail.clips;

/**
 * <p>Holds the fully-qualified class name of the clips view model.</p>
 */
public final class ClipsViewModelNames {
    /**
     * Returns a fixed literal, so every call yields the same string.
     */
    public static String getViewModelClassName() {
        return "com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.clips.ContentDetailClipsViewModel";
    }
}
