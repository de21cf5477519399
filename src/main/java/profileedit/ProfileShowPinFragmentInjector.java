package profileedit;

import app.profile.edit.ProfileShowPinFragment;

/**
 * Injects the members of a ProfileShowPinFragment. The fragment component implements this; the fragment's Hilt base
 * casts the component to it and injects the fragment once, when it is attached.
 */
public interface ProfileShowPinFragmentInjector {
    void injectProfileShowPinFragment(ProfileShowPinFragment fragment);
}
