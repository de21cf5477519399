/*
 * Fills a SeeAllRoomsFragment's viewModelFactory field from a provider. injectMembers resolves the
 * provider on each call and delegates to the static injectViewModelFactory, which only assigns the
 * field, so that field must be reachable from this package.
 */
package app.garnerel.browser;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LayoutFragmentMembersInjector implements MembersInjector<SeeAllRoomsFragment> {
    private final Provider<RoomBrowserViewModel.ViewModelAssistedFactory> viewModelFactoryProvider;

    public LayoutFragmentMembersInjector(Provider<RoomBrowserViewModel.ViewModelAssistedFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(SeeAllRoomsFragment instance) {
        // A fresh get per instance, so whether fragments share one factory depends on the
        // provider's scope.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(SeeAllRoomsFragment seeAllRoomsFragment, RoomBrowserViewModel.ViewModelAssistedFactory viewModelAssistedFactory) {
        seeAllRoomsFragment.viewModelFactory = viewModelAssistedFactory;
    }
}
