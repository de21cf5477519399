/*
 * Returns one fixed, fully qualified view model class name as a string.
 */
package app.cast.viewmodel;

public final class CastDeviceSelectorViewModelName  {
  public static String getName() {
    return "com.telvilia.mobile.video.features.cast.viewmodels.CastDeviceSelectorViewModel";
  }

}
