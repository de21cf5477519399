package settings;

import app.profilesettings.SettingsFragment;

/**
 * Injects the members of a SettingsFragment. The fragment component implements this; the fragment's Hilt base
 * casts the component to it and injects the fragment once, when it is attached.
 */
public interface SettingsFragmentInjector {
    void injectSettingsFragment(SettingsFragment fragment);
}
