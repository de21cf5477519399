/*
 * Supplies the fully qualified name of the web view model class as a fixed string.
 */
package com.telvilia.mobile.video.features.web.views;

public final class WebViewModelClassName {

    public static String getClassName() {

        return "com.telvilia.mobile.video.features.web.views.WebViewModel";
    }
}
