/*
 * Injection contract that CastActivityHiltBase casts its generated component to.
 */
package com.telvilia.mobile.video.features.player;

public interface CastActivityInjector {
    void inject(CastActivity castActivity);
}
