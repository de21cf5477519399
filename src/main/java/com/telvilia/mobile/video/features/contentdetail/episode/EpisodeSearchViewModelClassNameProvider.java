package com.telvilia.mobile.video.features.contentdetail.episode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EpisodeSearchViewModelClassNameProvider implements Factory<String> {
  @Override
  public String get() {
    return provideClassName();
  }

  /**
   * Static provider of the view model class name, passed through Preconditions.checkNotNullFromProvides before returning.
   */
  public static String provideClassName() {
    return Preconditions.checkNotNullFromProvides(EpisodeSearchViewModelNames.getClassName());
  }
}
