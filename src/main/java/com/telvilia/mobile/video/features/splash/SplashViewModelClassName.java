/*
 * Returns the fully qualified SplashViewModel class name as a constant string.
 */
package com.telvilia.mobile.video.features.splash;

public final class SplashViewModelClassName {
  public static String className() {
    return "com.telvilia.mobile.video.features.splash.SplashViewModel";
  }
}
