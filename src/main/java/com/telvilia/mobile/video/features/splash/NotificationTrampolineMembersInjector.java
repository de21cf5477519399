/*
 * Fills three fields of a NotificationTrampolineActivity: authRepository, settingsManager and
 * trackManager. Each call to injectMembers fetches one value from each provider, in that order,
 * and passes it to a matching static setter. Other code can call those setters directly with a
 * value it already has.
 */
package com.telvilia.mobile.video.features.splash;

import app.auth.VideoAuthService;
import app.config.ProfileSettings;
import app.tracking.GarneRelLogger;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NotificationTrampolineMembersInjector implements MembersInjector<NotificationTrampolineActivity> {
  private final Provider<VideoAuthService> firstDependencyProvider;
  private final Provider<ProfileSettings> secondDependencyProvider;
  private final Provider<GarneRelLogger> thirdDependencyProvider;

  /**
   * Providers are stored unresolved, and nothing is fetched until injectMembers runs.
   */
  public NotificationTrampolineMembersInjector(Provider<VideoAuthService> firstDependencyProvider, Provider<ProfileSettings> secondDependencyProvider, Provider<GarneRelLogger> thirdDependencyProvider) {
    this.firstDependencyProvider = firstDependencyProvider;
    this.secondDependencyProvider = secondDependencyProvider;
    this.thirdDependencyProvider = thirdDependencyProvider;
  }

  @Override
  public void injectMembers(NotificationTrampolineActivity instance) {
    injectFirstDependency(instance, firstDependencyProvider.get());
    injectSecondDependency(instance, secondDependencyProvider.get());
    injectThirdDependency(instance, thirdDependencyProvider.get());
  }

  /**
   * This is a direct field write with no null check, usable without any provider.
   */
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
