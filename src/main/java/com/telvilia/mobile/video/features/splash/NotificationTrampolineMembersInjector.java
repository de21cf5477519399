package com.telvilia.mobile.video.features.splash;

import app.auth.VideoAuthService;
import app.config.ProfileSettings;
import app.tracking.GarneRelLogger;
import dagger.MembersInjector;

/**
 * Each method assigns one field directly. Those fields must stay visible within this package.
 */
public final class NotificationTrampolineMembersInjector implements MembersInjector<NotificationTrampolineActivity> {
  public static void injectFirstDependency(NotificationTrampolineActivity instance,
      VideoAuthService authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectSecondDependency(NotificationTrampolineActivity instance,
      ProfileSettings settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectThirdDependency(NotificationTrampolineActivity instance,
      GarneRelLogger trackManager) {
    instance.trackManager = trackManager;
  }
}
