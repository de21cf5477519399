/*
 * Returns a single constant, fully qualified view model class name.
 */
package app.deeplink;

public final class WowPriceIncreaseViewModelName  {
  public static String getName() {
    return "com.telvilia.mobile.video.features.discover.WowPriceIncreaseViewModel";
  }

}
