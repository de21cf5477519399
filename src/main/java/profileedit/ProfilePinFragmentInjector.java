package profileedit;

import app.profile.edit.ProfileInputPinFragment;

/**
 * Injects the members of a ProfileInputPinFragment. The fragment component implements this; the fragment's Hilt base
 * casts the component to it and injects the fragment once, when it is attached.
 */
public interface ProfilePinFragmentInjector {
    void injectProfileInputPinFragment(ProfileInputPinFragment fragment);
}
