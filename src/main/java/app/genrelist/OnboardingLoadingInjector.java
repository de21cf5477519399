package app.genrelist;

/**
 * OnboardingLoadingBaseFragment casts the object from generatedComponent() to this type before injecting.
 */
public interface OnboardingLoadingInjector {
  void inject(OnboardingLoadingFragment fragment);
}
