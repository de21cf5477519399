package app.garnerel.browser;

import dagger.MembersInjector;

public final class LayoutFragmentMembersInjector implements MembersInjector<SeeAllRoomsFragment> {
    public static void injectViewModelFactory(SeeAllRoomsFragment seeAllRoomsFragment, SeeAllRoomsViewModel.ViewModelAssistedFactory viewModelAssistedFactory) {
        seeAllRoomsFragment.viewModelFactory = viewModelAssistedFactory;
    }
}
