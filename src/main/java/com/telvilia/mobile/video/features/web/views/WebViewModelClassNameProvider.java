package com.telvilia.mobile.video.features.web.views;

import zl.b;

/**
 * Supplies WebViewModel's class name, always taken from WebViewModelClassName.
 */
public final class WebViewModelClassNameProvider implements b<String> {
    public static String provide() {
        return zl.d.d(WebViewModelClassName.getClassName());
    }
}
