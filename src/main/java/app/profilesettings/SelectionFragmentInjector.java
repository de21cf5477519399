package app.profilesettings;

/**
 * Injects the members of a SelectionFragment. The fragment component implements this; the fragment's Hilt base
 * casts the component to it and injects the fragment once, when it is attached.
 */
public interface SelectionFragmentInjector {
    void injectSelectionFragment(SelectionFragment fragment);
}
