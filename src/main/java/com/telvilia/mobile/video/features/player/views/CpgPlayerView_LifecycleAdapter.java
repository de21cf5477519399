/*
 * Forwards each of the five state-change events from an owner to the matching handler on a
 * CpgPlayerView: start, resume, pause, stop and destroy. ON_ANY does not appear in the chain, and
 * an onAny dispatch returns before any check, so only the named event reaches a handler.
 */
package com.telvilia.mobile.video.features.player.views;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class CpgPlayerView_LifecycleAdapter implements GeneratedAdapter {
  final CpgPlayerView target;

  CpgPlayerView_LifecycleAdapter(CpgPlayerView target) {
    this.target = target;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // When a logger is present, approveCall under the handler's name and call type 1 gates the
      // call, so a handler runs at most once per dispatch.
      if (!hasLogger || logger.approveCall("handleOnStart", 1)) {
        target.handleOnStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("handleOnResume", 1)) {
        target.handleOnResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("handleOnPause", 1)) {
        target.handleOnPause();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("handleOnStop", 1)) {
        target.handleOnStop();
      }
      return;
    }
    // ON_DESTROY is the last branch; events matching no branch fall through and do nothing.
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("handleOnDestroy", 1)) {
        target.handleOnDestroy();
      }
    }
  }
}
