package app.profilesettings;

/**
 * Injects the members of a ProfileSettingFragment. The fragment component implements this; the fragment's Hilt base
 * casts the component to it and injects the fragment once, when it is attached.
 */
public interface ProfileSettingFragmentInjector {
    void injectProfileSettingFragment(ProfileSettingFragment fragment);
}
