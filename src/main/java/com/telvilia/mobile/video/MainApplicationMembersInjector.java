package com.telvilia.mobile.video;

import app.analytics.AnalyticsTracker;
import app.analytics6.PlaybackTelemetry;
import app.config.ApiConfig;
import app.config.DeviceStore;
import app.config.EnvironmentStore;
import app.config.HeartbeatManager;
import app.config.ProfileSettings;
import app.config2.SdkInitializer;

/**
 * Each static setter writes one field of MainApplication and nothing else. None checks for null,
 * so null leaves the field null. The order of calls does not matter.
 */
public final class MainApplicationMembersInjector implements ql.b<MainApplication> {
    public static void injectAmpManager(MainApplication mainApplication, SdkInitializer ampManager) {
        // The field is named ampManager but takes an SdkInitializer.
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
