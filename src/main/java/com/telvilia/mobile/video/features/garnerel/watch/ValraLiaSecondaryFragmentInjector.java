/*
 * Hilt component contract that injects a ValraLiaSettingsFragment's fields.
 */
package com.telvilia.mobile.video.features.garnerel.watch;

public interface ValraLiaSecondaryFragmentInjector {

  void injectSecondaryFragment(ValraLiaSettingsFragment valraLiaSettingsFragment);
}
