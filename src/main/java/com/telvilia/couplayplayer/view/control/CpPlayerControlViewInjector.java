/*
 * Contract for filling a CpPlayerControlView's injected fields.
 */
package com.telvilia.couplayplayer.view.control;

public interface CpPlayerControlViewInjector {
  void inject(CpPlayerControlView cpPlayerControlView);
}
