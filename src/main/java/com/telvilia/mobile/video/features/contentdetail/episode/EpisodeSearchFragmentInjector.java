/*
 * Interface that EpisodeSearchFragmentBase casts its component to before injecting
 * EpisodeSearchFragment.
 */
package com.telvilia.mobile.video.features.contentdetail.episode;

public interface EpisodeSearchFragmentInjector {
  void inject(EpisodeSearchFragment arg);
}
