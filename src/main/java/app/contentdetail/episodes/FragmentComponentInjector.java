package app.contentdetail.episodes;

/**
 * The object returned by t0() is cast to this type in HiltFragmentBase.injectOnce.
 */
public interface FragmentComponentInjector {
    void injectFragment(EpisodesFragment episodesFragment);
}
