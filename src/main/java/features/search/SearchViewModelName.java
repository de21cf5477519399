/*
 * Returns a fixed, fully qualified class-name string; EncodedSearchViewModelName reads it.
 */
package features.search;

public final class SearchViewModelName {

    public static String getClassName() {
        return "com.telvilia.mobile.video.features.search.SearchViewModel";
    }

}
