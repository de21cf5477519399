/*
 * Binds the layout_feed_group_quick_link layout to typed fields: a ConstraintLayout root and two
 * ViewStub children. Both inflate overloads inflate the layout and pass the new root to bind. bind
 * looks up each required child by id and builds the instance only when all are present; otherwise
 * it throws, naming the missing id. The fields hold the stubs themselves, not any views the stubs
 * may later inflate into.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutFeedGroupQuickLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub listQuicklinkCollection;

  @NonNull
  public final ViewStub viewFeedHeader;

  private LayoutFeedGroupQuickLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub listQuicklinkCollection, @NonNull ViewStub viewFeedHeader) {
    this.rootView = rootView;
    this.listQuicklinkCollection = listQuicklinkCollection;
    this.viewFeedHeader = viewFeedHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedGroupQuickLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedGroupQuickLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. Attaching happens separately below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_feed_group_quick_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedGroupQuickLinkBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first null breaks out of the block with id still set, so
    // only that first missing view is named.
    missingId: {
      id = R.id.listQuicklinkCollection;
      ViewStub listQuicklinkCollection = ViewBindings.findChildViewById(rootView, id);
      if (listQuicklinkCollection == null) {
        break missingId;
      }

      id = R.id.viewFeedHeader;
      ViewStub viewFeedHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedHeader == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new LayoutFeedGroupQuickLinkBinding((ConstraintLayout) rootView,
          listQuicklinkCollection, viewFeedHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
