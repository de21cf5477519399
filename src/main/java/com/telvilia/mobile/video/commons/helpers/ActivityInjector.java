package com.telvilia.mobile.video.commons.helpers;

/**
 * Implemented by the object that t0() returns. BaseHiltActivity casts that object to this type to
 * perform injection.
 */
public interface ActivityInjector {
    void inject(BottomNavigationActivity activity);
}
