/*
 * Entry point the fragment component is cast to in order to inject SimilarTitlesFragment.
 */
package app.contentdetail3;

public interface SimilarTitlesEntryPoint {
    void inject(SimilarTitlesFragment similarTitlesFragment);
}
