/*
 * Supplies the fixed ViewModel class name that ViewModelClassNameProvider returns.
 */
package league;

public final class ViewModelNames {
  public static String getViewModelClassName() {
    return "com.telvilia.mobile.video.features.live.league.prevmatches.LeaguePrevMatchesViewModel";
  }
}
