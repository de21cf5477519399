/*
 * Returns a fixed, fully qualified ViewModel class name that is used as a lookup key.
 */
package app.contentdetail3;

public final class SimilarTitlesViewModelName {
    public static String getViewModelName() {
        return "com.telvilia.mobile.video.features.contentdetail.revamp.viewpager.similartitles.ContentDetailSimilarTitlesViewModel";
    }
}
