package app.club.action;

/**
 * Holds the fully-qualified class name of the legacy event detail ViewModel.
 */
public final class LegacyEventDetailViewModelName {
  /**
   * Returns the name of LegacyEventDetailViewModel.
   */
  public static String getViewModelClassName() {
    // A literal string, so renaming the ViewModel class does not update it.
    return "com.telvilia.mobile.video.features.live.eventdetaillegacy.LegacyEventDetailViewModel";
  }
}
