package app.genrelist;

/**
 * OnboardingFeedBaseFragment casts the object from t0() to this type before injecting.
 */
public interface OnboardingFeedInjector {
  void inject(OnboardingFeedFragment fragment);
}
