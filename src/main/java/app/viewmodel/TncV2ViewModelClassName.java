/*
 * Supplies a view-model class name as a fixed, fully qualified string.
 */
package app.viewmodel;

public final class TncV2ViewModelClassName {
    public static String getClassName() {
        return "com.telvilia.mobile.video.features.tncv2.TncV2ViewModel";
    }
}
