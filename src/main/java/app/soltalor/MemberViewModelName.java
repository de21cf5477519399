/*
 * Returns a fixed, fully qualified ViewModel class name used as a key.
 */
package app.soltalor;

public final class MemberViewModelName {
    public static String getViewModelName() {
        return "com.telvilia.mobile.video.features.garnerel.member.MemberViewModel";
    }
}
