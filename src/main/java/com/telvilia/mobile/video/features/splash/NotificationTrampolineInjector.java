/*
 * Declares the single call that fills a NotificationTrampolineActivity's dependencies.
 */
package com.telvilia.mobile.video.features.splash;

public interface NotificationTrampolineInjector {
  void inject(NotificationTrampolineActivity notificationTrampolineActivity);
}
