package com.telvilia.mobile.video.features.splash;

public final class SplashViewModelClassNameProvider implements zl.b<String> {
  public static String provideClassName() {
    // Supplies the SplashViewModel class name from SplashViewModelClassName, passed through
    // zl.d.d.
    return zl.d.d(SplashViewModelClassName.className());
  }
}
