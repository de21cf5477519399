package app.garnerel.browser;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LayoutFragmentMembersInjector implements MembersInjector<SeeAllRoomsFragment> {
    private final Provider<SeeAllRoomsViewModel.ViewModelAssistedFactory> viewModelFactoryProvider;

    public LayoutFragmentMembersInjector(Provider<SeeAllRoomsViewModel.ViewModelAssistedFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(SeeAllRoomsFragment instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(SeeAllRoomsFragment seeAllRoomsFragment, SeeAllRoomsViewModel.ViewModelAssistedFactory viewModelAssistedFactory) {
        seeAllRoomsFragment.viewModelFactory = viewModelAssistedFactory;
    }
}
