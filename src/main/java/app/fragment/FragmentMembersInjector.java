/*
 * Fills the viewModelFactory field of a ContentDetailChannelFragment. injectMembers asks the
 * provider for an AnalyticsEventDispatcher on each call and hands it to the static
 * injectViewModelFactory. That static method can also be called directly with a value already
 * obtained, and it writes the field with no null check.
 */
package app.fragment;

import analytics4.AnalyticsEventDispatcher;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FragmentMembersInjector implements MembersInjector<app.fragment.ContentDetailChannelFragment> {
    private final Provider<AnalyticsEventDispatcher> viewModelFactoryProvider;

    public FragmentMembersInjector(Provider<AnalyticsEventDispatcher> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(app.fragment.ContentDetailChannelFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(
            app.fragment.ContentDetailChannelFragment instance,
            AnalyticsEventDispatcher viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
