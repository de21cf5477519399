/*
 * Returns the fully qualified EpisodeSearchViewModel class name as a fixed string constant.
 */
package com.telvilia.mobile.video.features.contentdetail.episode;

public final class EpisodeSearchViewModelNames {
  public static String getClassName() {
    return "com.telvilia.mobile.video.features.contentdetail.episode.EpisodeSearchViewModel";
  }
}
