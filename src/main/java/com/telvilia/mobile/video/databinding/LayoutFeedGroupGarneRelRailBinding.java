/*
 * Holds a ConstraintLayout root and three ViewStub placeholders from a layout resource. inflate
 * builds the hierarchy, optionally adds it to a parent itself, and hands the root to bind. bind
 * checks the three stubs in order and throws a NullPointerException naming the first one missing.
 * The fields keep the ViewStub objects, so callers inflate each stub when they need the view it
 * stands for.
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

public final class LayoutFeedGroupGarneRelRailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Stays the ViewStub object itself; a ViewStub removes itself from the hierarchy when inflated,
   * so afterwards use the view returned by its inflate call rather than this field.
   */
  @NonNull
  public final ViewStub listGarneRelFeed;

  @NonNull
  public final ViewStub viewFeedFooter;

  @NonNull
  public final ViewStub viewGarneRelFeedHeader;

  private LayoutFeedGroupGarneRelRailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub listGarneRelFeed, @NonNull ViewStub viewFeedFooter,
      @NonNull ViewStub viewGarneRelFeedHeader) {
    this.rootView = rootView;
    this.listGarneRelFeed = listGarneRelFeed;
    this.viewFeedFooter = viewFeedFooter;
    this.viewGarneRelFeedHeader = viewGarneRelFeedHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedGroupGarneRelRailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedGroupGarneRelRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from the parent
    // without being added; attaching is done by hand below. If attachToParent is true, parent must
    // not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_feed_group_group_watch_rail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedGroupGarneRelRailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.listGarneRelFeed;
      ViewStub listGarneRelFeed = ViewBindings.findChildViewById(rootView, id);
      if (listGarneRelFeed == null) {
        break missingId;
      }

      id = R.id.viewFeedFooter;
      ViewStub viewFeedFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedFooter == null) {
        break missingId;
      }

      id = R.id.viewGarneRelFeedHeader;
      ViewStub viewGarneRelFeedHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewGarneRelFeedHeader == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type fails with
      // ClassCastException, even after all three stubs were found.
      return new LayoutFeedGroupGarneRelRailBinding((ConstraintLayout) rootView,
          listGarneRelFeed, viewFeedFooter, viewGarneRelFeedHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
