package episode2;

/**
 * BaseEpisodeFragment casts the object from generatedComponent() to this type before injecting.
 */
public interface FragmentInjector {
  void injectFragment(EpisodeFragment fragment);
}
