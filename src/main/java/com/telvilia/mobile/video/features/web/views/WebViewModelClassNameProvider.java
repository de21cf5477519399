/*
 * Dagger factory that yields the web view model class name; get() delegates to the static
 * provide(), which rejects a null result through checkNotNullFromProvides.
 */
package com.telvilia.mobile.video.features.web.views;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebViewModelClassNameProvider implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(WebViewModelClassName.getClassName());
    }
}
