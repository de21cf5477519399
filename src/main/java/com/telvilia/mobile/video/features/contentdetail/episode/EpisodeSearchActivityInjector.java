/*
 * Interface that EpisodeSearchActivityBase casts its component to before injecting the activity.
 */
package com.telvilia.mobile.video.features.contentdetail.episode;

public interface EpisodeSearchActivityInjector {
  void inject(EpisodeSearchActivity arg);
}
