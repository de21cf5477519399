package com.telvilia.mobile.video.features.download;

/** Injects the dependencies of {@link DownloadFragment}. */
public interface SheetFragmentInjector {
    /**
     * Called once per fragment, from HiltSheetFragmentBase.injectIfNeeded, on the component from
     * generatedComponent.
     */
    void inject(DownloadFragment contextAware);
}
