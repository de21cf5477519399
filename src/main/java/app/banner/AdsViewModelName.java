/*
 * Returns one fixed class-name string through a static accessor.
 */
package app.banner;

public final class AdsViewModelName {
  public static String getName() {
    return "com.telvilia.mobile.video.features.ads.AdsViewModel";
  }
}
