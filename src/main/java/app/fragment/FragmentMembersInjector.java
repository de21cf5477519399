package app.fragment;

import analytics4.AnalyticsEventDispatcher;

import dagger.MembersInjector;

/**
 * Sets the fragment's viewModelFactory field directly, so the field must stay visible within
 * app.fragment.
 */
public final class FragmentMembersInjector implements MembersInjector<app.fragment.ContentDetailChannelFragment> {

    public static void injectViewModelFactory(
            app.fragment.ContentDetailChannelFragment instance,
            AnalyticsEventDispatcher viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
