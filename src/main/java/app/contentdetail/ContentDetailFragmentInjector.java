package app.contentdetail;

import analytics4.AnalyticsEventDispatcher;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static injection helper for PlayerFragment's playbackAnalytic field. That field must stay
 * non-private for the direct write; null is stored as given.
 */
public final class ContentDetailFragmentInjector implements MembersInjector<PlayerFragment> {
    private final Provider<AnalyticsEventDispatcher> trackerProvider;

    public ContentDetailFragmentInjector(Provider<AnalyticsEventDispatcher> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void injectMembers(PlayerFragment instance) {
        injectTracker(instance, trackerProvider.get());
    }

    /**
     * Injects the provided {@link AnalyticsEventDispatcher} into the given {@link PlayerFragment}.
     *
     * @param instance The {@link PlayerFragment} to inject into.
     * @param playbackAnalytic An instance of {@link AnalyticsEventDispatcher} that is to be injected.
     */
    @SuppressWarnings("unchecked")
    public static void injectTracker(PlayerFragment instance, AnalyticsEventDispatcher playbackAnalytic) {
        instance.playbackAnalytic = playbackAnalytic;
    }
}
