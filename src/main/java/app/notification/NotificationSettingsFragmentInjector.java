package app.notification;

/**
 * Injects the members of a NotificationSettingsFragment. The fragment component implements this; the fragment's Hilt base
 * casts the component to it and injects the fragment once, when it is attached.
 */
public interface NotificationSettingsFragmentInjector {
    void injectNotificationSettingsFragment(NotificationSettingsFragment fragment);
}
