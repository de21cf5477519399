/*
 * Exposes EventScheduleViewModelName's class-name string as a Dagger Factory. Both get and the
 * static getViewModelKey return it after a non-null check.
 */
package com.telvilia.mobile.video.features.eventschedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventScheduleViewModelKey implements Factory<String> {
    @Override
    public String get() {
        return getViewModelKey();
    }

    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(EventScheduleViewModelName.getViewModelClassName());
    }
}
