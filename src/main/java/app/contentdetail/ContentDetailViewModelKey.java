/*
 * Returns a constant fully qualified class name used as a view model key.
 */
package app.contentdetail;

public final class ContentDetailViewModelKey {

    public static String getViewModelName() {
        return "com.telvilia.mobile.video.features.contentdetail.ContentDetailViewModel" ;
    }
}
