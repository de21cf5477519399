/*
 * Exposes the ValraLiaViewModel key statically and as a Provider. The null check throws only if
 * the supplied name were null.
 */
package com.telvilia.mobile.video.features.garnerel.watch;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ValraLiaViewModelKey implements Provider<String> {
    @Override
    public String get() {
        return viewModelKey();
    }

    public static String viewModelKey() {
        return Preconditions.checkNotNullFromProvides(ValraLiaViewModelClassName.viewModelClassName());
    }
}
