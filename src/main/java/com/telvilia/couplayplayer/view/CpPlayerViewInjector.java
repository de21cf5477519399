/*
 * Contract for filling a CpPlayerView's injected fields.
 */
package com.telvilia.couplayplayer.view;

public interface CpPlayerViewInjector {
  void inject(CpPlayerView playerView);
}
