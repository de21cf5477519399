package app.genrelist;

/**
 * OnboardingFeedBaseFragment casts the object from generatedComponent() to this type before injecting.
 */
public interface OnboardingFeedInjector {
  void inject(OnboardingFeedFragment fragment);
}
