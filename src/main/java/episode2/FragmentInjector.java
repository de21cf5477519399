package episode2;

/**
 * BaseEpisodeFragment casts the object from t0() to this type before injecting.
 */
public interface FragmentInjector {
  void injectFragment(EpisodeFragment fragment);
}
