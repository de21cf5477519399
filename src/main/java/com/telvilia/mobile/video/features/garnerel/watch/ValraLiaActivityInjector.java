/*
 * Hilt component contract that injects a ValraLiaActivity's fields.
 */
package com.telvilia.mobile.video.features.garnerel.watch;

public interface ValraLiaActivityInjector {

  void injectActivity(ValraLiaActivity valraLiaActivity);
}
