package com.telvilia.mobile.video.features.web.views;

/**
 * Implemented by the component returned from generatedComponent(). Injects members into the given fragment.
 */
public interface WebViewFragmentInjector {
    void injectWebViewFragment(WebViewFragment x0);
}
