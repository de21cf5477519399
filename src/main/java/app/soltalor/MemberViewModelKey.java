package app.soltalor;

public final class MemberViewModelKey implements zl.b<String> {
    /**
     * Built only from the name in MemberViewModelName.
     */
    public static String getKey() {
        return zl.d.d(MemberViewModelName.getViewModelName());
    }
}
