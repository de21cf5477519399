package app.genrelist;

/**
 * SecondOnboardingFeedBaseFragment casts the object from t0() to this type before injecting.
 */
public interface SecondOnboardingFeedInjector {
  void inject(OnboardingFeedFragment2 fragment);
}
