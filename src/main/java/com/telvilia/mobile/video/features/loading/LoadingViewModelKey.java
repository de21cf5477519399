/*
 * Makes the LoadingViewModel key available statically and as a Provider. The null check throws
 * only on a null name.
 */
package com.telvilia.mobile.video.features.loading;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoadingViewModelKey implements Provider<String> {
    @Override
    public String get() {
        return viewModelKey();
    }

    public static String viewModelKey() {
        return Preconditions.checkNotNullFromProvides(LoadingViewModelClassName.viewModelClassName());
    }
}
