package app.genrelist;

/**
 * OnboardingLoadingBaseFragment casts the object from t0() to this type before injecting.
 */
public interface OnboardingLoadingInjector {
  void inject(OnboardingLoadingFragment fragment);
}
