package discover.fragments;

/**
 * The object returned by generatedComponent() is cast to this type to inject DiscoverFragment.
 */
public interface EpisodesInjector {
    void injectEpisodes(DiscoverFragment discoverFragment);
}
