package app.base;

import app.analytics6.PlaybackTelemetry;
import app.config.ProfileSettings;
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static member-injection helpers for BaseActivity. Each writes one of its fields directly,
 * so those fields must stay non-private.
 */
public final class ListFragmentInjector implements MembersInjector<BaseActivity> {
    private final Provider<PlaybackTelemetry> loggerProvider;
    private final Provider<ScreenNameTracker> configProvider;
    private final Provider<ProfileSettings> clockProvider;

    public ListFragmentInjector(Provider<PlaybackTelemetry> loggerProvider, Provider<ScreenNameTracker> configProvider, Provider<ProfileSettings> clockProvider) {
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        injectLogger(instance, loggerProvider.get());
        injectConfig(instance, configProvider.get());
        injectClock(instance, clockProvider.get());
    }

    /**
     * Injects the provided {@link PlaybackTelemetry} into the given {@link BaseActivity}.
     *
     * @param instance The {@link BaseActivity} to inject into.
     * @param playbackTelemetry An instance of {@link PlaybackTelemetry} that is to be injected.
     */
    @SuppressWarnings("unchecked")
    public static void injectLogger(BaseActivity instance, PlaybackTelemetry playbackTelemetry) {
        // Stores the argument as given, null included. Repeated calls keep only the last value.
        instance.playbackTelemetry = playbackTelemetry;
    }

    /**
     * Injects the provided {@link ScreenNameTracker} into the given {@link BaseActivity}.
     *
     * @param instance The {@link BaseActivity} to inject into.
     * @param screenNameTracker An instance of {@link ScreenNameTracker} that is to be injected.
     */
    @SuppressWarnings("unchecked")
    public static void injectConfig(BaseActivity instance, ScreenNameTracker screenNameTracker) {
        instance.screenNameTracker = screenNameTracker;
    }

    /**
     * Injects the provided {@link ProfileSettings} into the given {@link BaseActivity}.
     *
     * @param instance The {@link BaseActivity} to inject into.
     * @param profileSettings An instance of {@link ProfileSettings} that is to be injected.
     */
    @SuppressWarnings("unchecked")
    public static void injectClock(BaseActivity instance, ProfileSettings profileSettings) {
        // There is no ordering rule among these setters, since each touches only its own field.
        instance.profileSettings = profileSettings;
    }
}
