/*
 * Declares the single call that fills a SplashActivity's dependencies.
 */
package com.telvilia.mobile.video.features.splash;

public interface SplashActivityInjector {
  void inject(SplashActivity splashActivity);
}
