package com.telvilia.mobile.video.features.web.views;

/**
 * Implemented by the component returned from generatedComponent(). Injects members into the given activity.
 */
public interface PopupWebViewInjector {
    void injectPopupWebViewActivity(PopupWebViewActivity x0);
}
