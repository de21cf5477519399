package com.telvilia.mobile.video.features.web.views;

/**
 * Implemented by the component returned from t0(). Injects members into the given activity.
 */
public interface WebViewActivityInjector {
    void injectWebViewActivity(WebViewActivity x0);
}
