/*
 * Relays lifecycle events to a GroupChatView: ON_START calls handleOnStart and ON_STOP calls
 * handleOnStop. Each call is gated by the logger when one is supplied. Other events, and any call
 * flagged onAny, do nothing.
 */
package com.telvilia.mobile.video.features.chat;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class GroupChatView_LifecycleAdapter implements GeneratedAdapter {
  final GroupChatView view;

  GroupChatView_LifecycleAdapter(GroupChatView view) {
    this.view = view;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // Without a logger the call always goes ahead. With a logger, approveCall decides whether
      // handleOnStart runs for this dispatch.
      if (!hasLogger || logger.approveCall("handleOnStart", 1)) {
        view.handleOnStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("handleOnStop", 1)) {
        view.handleOnStop();
      }
      return;
    }
  }
}
