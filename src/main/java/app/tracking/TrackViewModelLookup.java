package app.tracking;

public final class TrackViewModelLookup implements zl.b<String> {
    /**
     * Returns whatever zl.d.d produces for that fixed class name string.
     */
    public static String resolveClassName() {
        return zl.d.d(TrackViewModelClassName.getClassName());
    }
}
