/*
 * Holds a ConstraintLayout root and three ViewStub placeholders from a layout resource. The
 * one-argument inflate delegates with a null parent and no attaching. The three-argument inflate
 * inflates, adds the root to parent only when asked, and passes it to bind. bind looks up the
 * stubs in the order shown, throws a NullPointerException naming the first absent id, and casts
 * the root to ConstraintLayout.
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

public final class LayoutFeedGroupMultiRailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub backgroundViewStub;

  @NonNull
  public final ViewStub collectionViewStub;

  @NonNull
  public final ViewStub viewFeedHeader;

  private LayoutFeedGroupMultiRailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub backgroundViewStub, @NonNull ViewStub collectionViewStub,
      @NonNull ViewStub viewFeedHeader) {
    this.rootView = rootView;
    this.backgroundViewStub = backgroundViewStub;
    this.collectionViewStub = collectionViewStub;
    this.viewFeedHeader = viewFeedHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedGroupMultiRailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the layout_ attributes on the layout's root, so
    // whoever adds the returned root must supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedGroupMultiRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching is requested; the root is added below
    // instead. Because addView is called on parent, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_feed_group_multi_rail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedGroupMultiRailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.backgroundViewStub;
      ViewStub backgroundViewStub = ViewBindings.findChildViewById(rootView, id);
      if (backgroundViewStub == null) {
        break missingId;
      }

      id = R.id.collectionViewStub;
      ViewStub collectionViewStub = ViewBindings.findChildViewById(rootView, id);
      if (collectionViewStub == null) {
        break missingId;
      }

      id = R.id.viewFeedHeader;
      ViewStub viewFeedHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedHeader == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root throws
      // ClassCastException even though the stubs were found.
      return new LayoutFeedGroupMultiRailBinding((ConstraintLayout) rootView, backgroundViewStub,
          collectionViewStub, viewFeedHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
