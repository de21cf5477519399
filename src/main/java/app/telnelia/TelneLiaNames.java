/*
 * Returns one fixed, fully qualified view-model class name as a string.
 */
package app.telnelia;

public final class TelneLiaNames {

    public static String viewModelClassName() {
        return "com.telvilia.mobile.video.features.telnelia.TelneLiaViewModel";
    }
}
