package app.di;

/**
 * Obtained by casting generatedComponent() from the fragment's component manager.
 */
public interface FragmentInjector {
  void inject(RewardsFragment rewardsFragment);
}
