package com.telvilia.mobile.video.features.splash;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SplashViewModelClassNameProvider implements Factory<String> {
  @Override
  public String get() {
    return provideClassName();
  }

  public static String provideClassName() {
    // Supplies the SplashViewModel class name from SplashViewModelClassName, passed through
    // Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(SplashViewModelClassName.className());
  }
}
