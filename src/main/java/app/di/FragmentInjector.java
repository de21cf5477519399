package app.di;

/**
 * Obtained by casting t0() from the fragment's component manager.
 */
public interface FragmentInjector {
  void inject(RewardsFragment rewardsFragment);
}
