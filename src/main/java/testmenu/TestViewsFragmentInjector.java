package testmenu;

/**
 * Injects the members of a TestViewsFragment. The fragment component implements this; the fragment's Hilt base
 * casts the component to it and injects the fragment once, when it is attached.
 */
public interface TestViewsFragmentInjector {
    void injectTestViewsFragment(TestViewsFragment fragment);
}
