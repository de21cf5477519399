package com.telvilia.mobile.video.features.contentdetail.episode;

import zl.b;
import zl.d;

public final class EpisodeSearchViewModelClassNameProvider implements b<String> {
  /**
   * Static provider of the view model class name, passed through d.d before returning.
   */
  public static String provideClassName() {
    return d.d(EpisodeSearchViewModelNames.getClassName());
  }
}
