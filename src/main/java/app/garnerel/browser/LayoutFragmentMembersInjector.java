package app.garnerel.browser;

public final class LayoutFragmentMembersInjector implements ql.b<SeeAllRoomsFragment> {
    public static void injectViewModelFactory(SeeAllRoomsFragment seeAllRoomsFragment, SeeAllRoomsViewModel.ViewModelAssistedFactory viewModelAssistedFactory) {
        seeAllRoomsFragment.viewModelFactory = viewModelAssistedFactory;
    }
}
