/*
 * Dagger members injector for DiscoverFragment: injectMembers takes one value from each provider
 * and writes it straight into a fragment field. The static methods each do a single field write,
 * so they also work when called directly with a ready value.
 */
package discover.fragments;

import analytics4.AnalyticsEventDispatcher;

import app.deeplink.DiscoverViewModel;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EpisodesBinder implements MembersInjector<DiscoverFragment> {
    private final Provider<DiscoverViewModel.AssistedFactory> eventListenerProvider;
    private final Provider<AnalyticsEventDispatcher> trackerProvider;

    public EpisodesBinder(Provider<DiscoverViewModel.AssistedFactory> eventListenerProvider, Provider<AnalyticsEventDispatcher> trackerProvider) {
        this.eventListenerProvider = eventListenerProvider;
        this.trackerProvider = trackerProvider;
    }

    /**
     * Calls get() on both providers on every injection, so a provider that makes new instances
     * yields fresh ones each time.
     */
    @Override
    public void injectMembers(DiscoverFragment instance) {
        bindEventListener(instance, eventListenerProvider.get());
        bindTracker(instance, trackerProvider.get());
    }

    public static void bindEventListener(DiscoverFragment discoverFragment, DiscoverViewModel.AssistedFactory assistedFactory) {
        discoverFragment.discoverViewModelFactory = assistedFactory;
    }

    public static void bindTracker(DiscoverFragment discoverFragment, AnalyticsEventDispatcher analyticsEventDispatcher) {
        discoverFragment.playbackAnalytic = analyticsEventDispatcher;
    }
}
