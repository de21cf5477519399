/*
 * Maps the layout_feed_group_spotlight_snapping layout onto a binding with a ConstraintLayout root
 * and two ViewStubs, listSpotlightCollection and viewExtraButton. Inflation goes through inflate,
 * which always ends in bind. bind resolves both stubs by id and either returns a complete binding
 * or throws a NullPointerException naming the missing id. The stub fields point at the stubs, not
 * at views inflated from them.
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

public final class LayoutFeedGroupSpotlightSnappingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub listSpotlightCollection;

  @NonNull
  public final ViewStub viewExtraButton;

  private LayoutFeedGroupSpotlightSnappingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub listSpotlightCollection, @NonNull ViewStub viewExtraButton) {
    this.rootView = rootView;
    this.listSpotlightCollection = listSpotlightCollection;
    this.viewExtraButton = viewExtraButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedGroupSpotlightSnappingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedGroupSpotlightSnappingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here. The next step adds it to parent only when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_feed_group_spotlight_snapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedGroupSpotlightSnappingBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so a break leaves id on the view that was not found. With both
    // views missing, only listSpotlightCollection is reported.
    missingId: {
      id = R.id.listSpotlightCollection;
      ViewStub listSpotlightCollection = ViewBindings.findChildViewById(rootView, id);
      if (listSpotlightCollection == null) {
        break missingId;
      }

      id = R.id.viewExtraButton;
      ViewStub viewExtraButton = ViewBindings.findChildViewById(rootView, id);
      if (viewExtraButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutFeedGroupSpotlightSnappingBinding((ConstraintLayout) rootView,
          listSpotlightCollection, viewExtraButton);
    }
    // The numeric id is resolved to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
