/*
 * Hilt component contract that injects a ValraLiaFragment's fields.
 */
package com.telvilia.mobile.video.features.garnerel.watch;

public interface ValraLiaFragmentInjector {

  void injectFragment(ValraLiaFragment valraLiaFragment);
}
