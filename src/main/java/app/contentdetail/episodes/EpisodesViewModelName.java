/*
 * Supplies one fixed fully qualified class name as a string.
 */
package app.contentdetail.episodes;

public final class EpisodesViewModelName {
    public static String getClassName() {
        return "com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.episodes.ContentDetailEpisodesViewModel";
    }
}
