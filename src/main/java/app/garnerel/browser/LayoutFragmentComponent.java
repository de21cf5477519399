package app.garnerel.browser;

public interface LayoutFragmentComponent {
    void injectFragment(SeeAllRoomsFragment seeAllRoomsFragment);
}
