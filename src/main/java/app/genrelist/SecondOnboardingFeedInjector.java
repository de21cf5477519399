package app.genrelist;

/**
 * SecondOnboardingFeedBaseFragment casts the object from generatedComponent() to this type before injecting.
 */
public interface SecondOnboardingFeedInjector {
  void inject(OnboardingFeedFragment2 fragment);
}
