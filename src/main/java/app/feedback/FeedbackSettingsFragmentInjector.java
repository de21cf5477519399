package app.feedback;

/**
 * Injects the members of a FeedbackSettingsFragment. The fragment component implements this; the fragment's Hilt base
 * casts the component to it and injects the fragment once, when it is attached.
 */
public interface FeedbackSettingsFragmentInjector {
    void injectFeedbackSettingsFragment(FeedbackSettingsFragment fragment);
}
