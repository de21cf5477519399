package profileedit;

import app.profile.edit.ProfileDetailFragment;

/**
 * Injects the members of a ProfileDetailFragment. The fragment component implements this; the fragment's Hilt base
 * casts the component to it and injects the fragment once, when it is attached.
 */
public interface ProfileDetailFragmentInjector {
    void injectProfileDetailFragment(ProfileDetailFragment fragment);
}
