package app.base;

import app.analytics6.PlaybackTelemetry;
import app.config.ProfileSettings;
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static member-injection helpers for BaseFragment. The direct field writes require those
 * BaseFragment fields to be non-private.
 */
public final class DetailFragmentInjector implements MembersInjector<BaseFragment> {
    private final Provider<PlaybackTelemetry> loggerProvider;
    private final Provider<ScreenNameTracker> configProvider;
    private final Provider<ProfileSettings> clockProvider;

    public DetailFragmentInjector(Provider<PlaybackTelemetry> loggerProvider, Provider<ScreenNameTracker> configProvider, Provider<ProfileSettings> clockProvider) {
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        injectLogger(instance, loggerProvider.get());
        injectConfig(instance, configProvider.get());
        injectClock(instance, clockProvider.get());
    }

    /**
     * Injects the provided {@link PlaybackTelemetry} into the given {@link BaseFragment}.
     *
     * @param instance The {@link BaseFragment} to inject into.
     * @param playbackTelemetry An instance of {@link PlaybackTelemetry} that is to be injected.
     */
    @SuppressWarnings("unchecked")
    public static void injectLogger(BaseFragment instance, PlaybackTelemetry playbackTelemetry) {
        // Nothing is checked here: a null argument is stored, and a later call replaces the value.
        instance.playbackTelemetry = playbackTelemetry;
    }

    /**
     * Injects the provided {@link ScreenNameTracker} into the given {@link BaseFragment}.
     *
     * @param instance The {@link BaseFragment} to inject into.
     * @param screenNameTracker An instance of {@link ScreenNameTracker} that is to be injected.
     */
    @SuppressWarnings("unchecked")
    public static void injectConfig(BaseFragment instance, ScreenNameTracker screenNameTracker) {
        instance.screenNameTracker = screenNameTracker;
    }

    /**
     * Injects the provided {@link ProfileSettings} into the given {@link BaseFragment}.
     *
     * @param instance The {@link BaseFragment} to inject into.
     * @param profileSettings An instance of {@link ProfileSettings} that is to be injected.
     */
    @SuppressWarnings("unchecked")
    public static void injectClock(BaseFragment instance, ProfileSettings profileSettings) {
        // Each setter affects only its own field, so they can run in any order.
        instance.profileSettings = profileSettings;
    }
}
