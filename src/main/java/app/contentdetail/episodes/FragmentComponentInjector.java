package app.contentdetail.episodes;

/**
 * The object returned by generatedComponent() is cast to this type in HiltFragmentBase.injectOnce.
 */
public interface FragmentComponentInjector {
    void injectFragment(EpisodesFragment episodesFragment);
}
