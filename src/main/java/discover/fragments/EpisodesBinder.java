package discover.fragments;

import analytics4.AnalyticsEventDispatcher;

import app.deeplink.DiscoverViewModel;

import dagger.MembersInjector;

/**
 * Writes directly into DiscoverFragment fields. bindEventListener stores the view model factory,
 * and bindTracker stores the analytics dispatcher.
 */
public final class EpisodesBinder implements MembersInjector<DiscoverFragment> {
    public static void bindEventListener(DiscoverFragment discoverFragment, DiscoverViewModel.AssistedFactory assistedFactory) {
        discoverFragment.discoverViewModelFactory = assistedFactory;
    }

    public static void bindTracker(DiscoverFragment discoverFragment, AnalyticsEventDispatcher analyticsEventDispatcher) {
        discoverFragment.playbackAnalytic = analyticsEventDispatcher;
    }
}
