package app.base;

import app.analytics6.AnalyticsTracker;
import app.auth.CastRepository;
import app.analytics6.PlaybackTelemetry;
import app.config.ProfileSettings;
import com.telvilia.mobile.video.commons.helpers.ScreenNameTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static member-injection helpers for BaseActivity, one per injected field. Each writes the field
 * directly, so those BaseActivity fields must stay non-private for this class to compile.
 */
public final class PlayerFragmentInjector implements MembersInjector<BaseActivity> {
    private final Provider<CastRepository> sessionProvider;
    private final Provider<PlaybackTelemetry> loggerProvider;
    private final Provider<ScreenNameTracker> configProvider;
    private final Provider<ProfileSettings> clockProvider;
    private final Provider<AnalyticsTracker> trackerProvider;

    public PlayerFragmentInjector(Provider<CastRepository> sessionProvider, Provider<PlaybackTelemetry> loggerProvider, Provider<ScreenNameTracker> configProvider, Provider<ProfileSettings> clockProvider, Provider<AnalyticsTracker> trackerProvider) {
        this.sessionProvider = sessionProvider;
        this.loggerProvider = loggerProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void injectMembers(BaseActivity instance) {
        injectSession(instance, sessionProvider.get());
        injectLogger(instance, loggerProvider.get());
        injectConfig(instance, configProvider.get());
        injectClock(instance, clockProvider.get());
        injectTracker(instance, trackerProvider.get());
    }

    /**
     * Injects the provided {@link CastRepository} into the given {@link BaseActivity}.
     *
     * @param instance The {@link BaseActivity} to inject into.
     * @param castRepository An instance of {@link CastRepository} that is to be injected.
     */
    @SuppressWarnings("unchecked")
    public static void injectSession(BaseActivity instance, CastRepository castRepository) {
        // There is no null check, so a null argument is stored as given. A second call replaces
        // the earlier value.
        instance.castRepository = castRepository;
    }

    /**
     * Injects the provided {@link PlaybackTelemetry} into the given {@link BaseActivity}.
     *
     * @param instance The {@link BaseActivity} to inject into.
     * @param playbackTelemetry An instance of {@link PlaybackTelemetry} that is to be injected.
     */
    @SuppressWarnings("unchecked")
    public static void injectLogger(BaseActivity instance, PlaybackTelemetry playbackTelemetry) {
        // These methods are independent and may run in any order, because each one touches only
        // its own field.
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
        instance.profileSettings = profileSettings;
    }

    /**
     * Injects the provided {@link AnalyticsTracker} into the given {@link BaseActivity}.
     *
     * @param instance The {@link BaseActivity} to inject into.
     * @param analyticsTracker An instance of {@link AnalyticsTracker} that is to be injected.
     */
    @SuppressWarnings("unchecked")
    public static void injectTracker(BaseActivity instance, AnalyticsTracker analyticsTracker) {
        // Works like the others: a plain assignment where the last call wins and null passes
        // through.
        instance.analyticsTracker = analyticsTracker;
    }
}
