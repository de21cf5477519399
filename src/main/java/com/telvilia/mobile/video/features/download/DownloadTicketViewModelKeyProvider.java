/*
 * Dagger factory for the DownloadTicketViewModel key. Both get and getKey return the class name
 * string, checked to be non-null.
 */
package com.telvilia.mobile.video.features.download;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DownloadTicketViewModelKeyProvider implements Factory<String> {
    @Override
    public String get() {
        return getKey();
    }

    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(DownloadTicketViewModelClassName.getClassName());
    }
}
