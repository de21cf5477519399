/*
 * Routes an owner's lifecycle events to an EventScheduleChecker: ON_RESUME runs handleOnResume and
 * ON_PAUSE runs handleOnPause. Any other event, and every onAny dispatch, returns without calling
 * the target.
 */
package com.telvilia.mobile.video.features.player.helpers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class EventScheduleChecker_LifecycleAdapter implements GeneratedAdapter {
  final EventScheduleChecker target;

  EventScheduleChecker_LifecycleAdapter(EventScheduleChecker target) {
    this.target = target;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      // Without a logger the handler runs unconditionally; with one, approveCall under the method
      // name and call type 1 decides, so one handler is not invoked twice for a single event.
      if (!hasLogger || logger.approveCall("handleOnResume", 1)) {
        target.handleOnResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("handleOnPause", 1)) {
        target.handleOnPause();
      }
    }
  }
}
