package com.telvilia.mobile.video.features.download;

/** Injects the dependencies of {@link DownloadEpisodeFragment}. */
public interface HiltFragmentInjector {
    /**
     * Called once per fragment, from HiltFragmentBase.injectIfNeeded, on the component from generatedComponent.
     */
    void inject(DownloadEpisodeFragment contextAware);
}
