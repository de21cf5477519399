package episode2;

/**
 * Holds the fully-qualified class name of the episode ViewModel.
 */
public final class EpisodeViewModelName {
  /**
   * Returns the name of ViewModel.
   */
  public static String getViewModelClassName() {
    // A literal string, so renaming the ViewModel class does not update it.
    return "com.telvilia.mobile.video.features.cpplayer.episode.CpEpisodeViewModel";
  }
}
