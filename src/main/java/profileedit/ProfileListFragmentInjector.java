package profileedit;

import app.profile.edit.ProfileListFragment;

/**
 * Injects the members of a ProfileListFragment. The fragment component implements this; the fragment's Hilt base
 * casts the component to it and injects the fragment once, when it is attached.
 */
public interface ProfileListFragmentInjector {
    void injectProfileListFragment(ProfileListFragment fragment);
}
