package app.contentdetail3;

public final class SimilarTitlesViewModelKey implements zl.b<String> {
    /**
     * Built only from the name in SimilarTitlesViewModelName.
     */
    public static String getKey() {
        return zl.d.d(SimilarTitlesViewModelName.getViewModelName());
    }
}
