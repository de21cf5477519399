package com.telvilia.mobile.video.features.download;

/** Injects the dependencies of {@link DownloadTicketsFragment}. */
public interface DownloadFragmentInjector {
    /**
     * Called once per fragment, from HiltDownloadFragmentBase.injectIfNeeded, on the component
     * from generatedComponent.
     */
    void inject(DownloadTicketsFragment contextAware);
}
