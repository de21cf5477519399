package discover.fragments;

/**
 * The object returned by t0() is cast to this type to inject DiscoverFragment.
 */
public interface EpisodesInjector {
    void injectEpisodes(DiscoverFragment discoverFragment);
}
