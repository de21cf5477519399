/*
 * Sets eight fields of a MainApplication from eight providers. The constructor stores one Provider
 * per field. injectMembers calls get on each in a fixed order and hands the value to a matching
 * static helper, which writes the field directly. The helpers are public, so a single field can
 * also be set without building this class. Field names follow the MainApplication fields, not the
 * types they hold.
 */
package com.telvilia.mobile.video;

import app.analytics6.AnalyticsTracker;
import app.analytics6.PlaybackTelemetry;
import app.config.ApiConfig;
import app.config.DeviceStore;
import app.config.EnvironmentStore;
import app.config.HeartbeatManager;
import app.config.ProfileSettings;
import app.config2.SdkInitializer;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainApplicationMembersInjector implements MembersInjector<MainApplication> {
    /**
     * Each get may return a fresh or a shared instance, depending on how the binding is scoped.
     */
    private final Provider<SdkInitializer> ampManagerProvider;
    private final Provider<ApiConfig> configProviderProvider;
    private final Provider<DeviceStore> deviceManagerProvider;
    private final Provider<EnvironmentStore> environmentManagerProvider;
    private final Provider<HeartbeatManager> sessionManagerProvider;
    private final Provider<AnalyticsTracker> eventLogTrackerProvider;
    private final Provider<PlaybackTelemetry> newrelicTrackerProvider;
    private final Provider<ProfileSettings> settingsManagerProvider;

    /**
     * Providers are stored without null checks; a null one fails only when injectMembers calls it.
     */
    public MainApplicationMembersInjector(Provider<SdkInitializer> ampManagerProvider,
            Provider<ApiConfig> configProviderProvider, Provider<DeviceStore> deviceManagerProvider,
            Provider<EnvironmentStore> environmentManagerProvider, Provider<HeartbeatManager> sessionManagerProvider,
            Provider<AnalyticsTracker> eventLogTrackerProvider, Provider<PlaybackTelemetry> newrelicTrackerProvider,
            Provider<ProfileSettings> settingsManagerProvider) {
        this.ampManagerProvider = ampManagerProvider;
        this.configProviderProvider = configProviderProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.environmentManagerProvider = environmentManagerProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.eventLogTrackerProvider = eventLogTrackerProvider;
        this.newrelicTrackerProvider = newrelicTrackerProvider;
        this.settingsManagerProvider = settingsManagerProvider;
    }

    /**
     * Calling it twice fetches new values again and overwrites every field.
     */
    @Override
    public void injectMembers(MainApplication instance) {
        // Each value is fetched just before its assignment, so if a later get throws, the fields
        // already set stay set and the rest keep their previous values.
        injectAmpManager(instance, ampManagerProvider.get());
        injectConfigProvider(instance, configProviderProvider.get());
        injectDeviceManager(instance, deviceManagerProvider.get());
        injectEnvironmentManager(instance, environmentManagerProvider.get());
        injectSessionManager(instance, sessionManagerProvider.get());
        injectEventLogTracker(instance, eventLogTrackerProvider.get());
        injectNewrelicTracker(instance, newrelicTrackerProvider.get());
        // After this last call all eight fields hold provider values.
        injectSettingsManager(instance, settingsManagerProvider.get());
    }

    /**
     * Direct field writes need the MainApplication fields to be visible from this package, so they
     * cannot be private.
     */
    public static void injectAmpManager(MainApplication mainApplication, SdkInitializer ampManager) {
        mainApplication.ampManager = ampManager;
    }

    public static void injectConfigProvider(MainApplication mainApplication, ApiConfig configProvider) {
        mainApplication.configProvider = configProvider;
    }

    public static void injectDeviceManager(MainApplication mainApplication, DeviceStore deviceManager) {
        mainApplication.deviceManager = deviceManager;
    }

    public static void injectEnvironmentManager(MainApplication mainApplication, EnvironmentStore environmentManager) {
        mainApplication.environmentManager = environmentManager;
    }

    public static void injectSessionManager(MainApplication mainApplication, HeartbeatManager sessionManager) {
        mainApplication.sessionManager = sessionManager;
    }

    public static void injectEventLogTracker(MainApplication mainApplication, AnalyticsTracker eventLogTracker) {
        mainApplication.eventLogTracker = eventLogTracker;
    }

    public static void injectNewrelicTracker(MainApplication mainApplication, PlaybackTelemetry newrelicTracker) {
        mainApplication.newrelicTracker = newrelicTracker;
    }

    public static void injectSettingsManager(MainApplication mainApplication, ProfileSettings settingsManager) {
        mainApplication.settingsManager = settingsManager;
    }
}
