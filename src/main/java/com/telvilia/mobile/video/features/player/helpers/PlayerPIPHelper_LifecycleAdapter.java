/*
 * Forwards lifecycle events from an owner to a PlayerPIPHelper. Resume, pause, stop and destroy
 * each map to one target method. ON_STOP runs checkShouldHandlePIPExitState rather than a plain
 * stop handler. ON_CREATE, ON_START and onAny dispatches reach no target method.
 */
package com.telvilia.mobile.video.features.player.helpers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class PlayerPIPHelper_LifecycleAdapter implements GeneratedAdapter {
  final PlayerPIPHelper target;

  PlayerPIPHelper_LifecycleAdapter(PlayerPIPHelper target) {
    this.target = target;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // An onAny dispatch returns here, so no target method runs for it.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("handleOnResume", 1)) {
        target.handleOnResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      // The logged name and the called method are both handlOnPause, matching the target's method
      // name as spelled.
      if (!hasLogger || logger.approveCall("handlOnPause", 1)) {
        target.handlOnPause();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      // With a logger, the target runs only if approveCall accepts the name under call type 1; a
      // missing logger skips that gate.
      if (!hasLogger || logger.approveCall("checkShouldHandlePIPExitState", 1)) {
        target.checkShouldHandlePIPExitState();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("handleOnDestroy", 1)) {
        target.handleOnDestroy();
      }
    }
  }
}
