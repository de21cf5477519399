package testmenu;

/**
 * Injects the members of a TestMenuFragment. The fragment component implements this; the fragment's Hilt base
 * casts the component to it and injects the fragment once, when it is attached.
 */
public interface TestMenuFragmentInjector {
    void injectTestMenuFragment(TestMenuFragment fragment);
}
