package app.base;

import app.auth.CastRepository;
import app.analytics6.PlaybackTelemetry;
import app.config.ProfileSettings;
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static member-injection helpers for BaseFragment. Each one assigns a single BaseFragment field
 * directly, so those fields must stay non-private.
 */
public final class ViewerFragmentInjector implements MembersInjector<BaseFragment> {
    private final Provider<CastRepository> sessionProvider;
    private final Provider<PlaybackTelemetry> loggerProvider;
    private final Provider<ScreenNameTracker> configProvider;
    private final Provider<ProfileSettings> clockProvider;

    public ViewerFragmentInjector(Provider<CastRepository> sessionProvider, Provider<PlaybackTelemetry> loggerProvider, Provider<ScreenNameTracker> configProvider, Provider<ProfileSettings> clockProvider) {
        this.sessionProvider = sessionProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
    }

    @Override
    public void injectMembers(BaseFragment instance) {
        injectSession(instance, sessionProvider.get());
        injectLogger(instance, loggerProvider.get());
        injectConfig(instance, configProvider.get());
        injectClock(instance, clockProvider.get());
    }

    /**
     * Injects the provided {@link CastRepository} into the given {@link BaseFragment}.
     *
     * @param instance The {@link BaseFragment} to inject into.
     * @param castRepository An instance of {@link CastRepository} that is to be injected.
     */
    @SuppressWarnings("unchecked")
    public static void injectSession(BaseFragment instance, CastRepository castRepository) {
        // This is a plain assignment with no null check. A later call overwrites the earlier
        // value, and a null argument is stored as is.
        instance.castRepository = castRepository;
    }

    /**
     * Injects the provided {@link PlaybackTelemetry} into the given {@link BaseFragment}.
     *
     * @param instance The {@link BaseFragment} to inject into.
     * @param playbackTelemetry An instance of {@link PlaybackTelemetry} that is to be injected.
     */
    @SuppressWarnings("unchecked")
    public static void injectLogger(BaseFragment instance, PlaybackTelemetry playbackTelemetry) {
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
        // This setter is independent of the others, so the order in which they are called does not
        // matter.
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
        instance.profileSettings = profileSettings;
    }
}
