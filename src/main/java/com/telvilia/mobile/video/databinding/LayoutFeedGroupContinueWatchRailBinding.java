/*
 * Binds the continue-watch rail group layout, whose root is a ConstraintLayout holding a ViewStub
 * for the feed header. Unlike the parent-attaching bindings, inflate here creates the root itself
 * and attaches it only on request. bind requires the stub to be present.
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

public final class LayoutFeedGroupContinueWatchRailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the stub itself, not the header it inflates into. Once inflated, a ViewStub removes
   * itself from the hierarchy.
   */
  @NonNull
  public final ViewStub viewFeedHeader;

  private LayoutFeedGroupContinueWatchRailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub viewFeedHeader) {
    this.rootView = rootView;
    this.viewFeedHeader = viewFeedHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedGroupContinueWatchRailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so the root gets matching layout params. The root is
   * added by hand when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static LayoutFeedGroupContinueWatchRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_feed_group_continue_watch_rail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts rootView to ConstraintLayout, so a root of any other type throws ClassCastException, but
   * only after the stub lookup succeeds.
   */
  @NonNull
  public static LayoutFeedGroupContinueWatchRailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.viewFeedHeader;
      ViewStub viewFeedHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedHeader == null) {
        break missingId;
      }

      return new LayoutFeedGroupContinueWatchRailBinding((ConstraintLayout) rootView,
          viewFeedHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
