package com.telvilia.mobile.video.commons.helpers;

/**
 * Implemented by the object that generatedComponent() returns. BaseHiltActivity casts that object to this type to
 * perform injection.
 */
public interface ActivityInjector {
    void inject(BottomNavigationActivity activity);
}
