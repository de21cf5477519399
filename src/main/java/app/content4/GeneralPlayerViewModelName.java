/*
 * Supplies a fixed, fully qualified view model class name as a string.
 */
package app.content4;

public final class GeneralPlayerViewModelName {
  public static String getClassName() {
    return "com.telvilia.mobile.video.features.player.general.GeneralPlayerViewModel";
  }
}
