/*
 * Interface that CpPlayerVerificationActivityBase casts its component to before injecting the
 * activity.
 */
package com.telvilia.mobile.video.features.cpplayer;

public interface CpPlayerVerificationActivityInjector {
  void inject(CpPlayerVerificationActivity arg);
}
