/*
 * Wraps the inflated viewholder_streamline_edp_navigation layout, whose root must be a
 * ConstraintLayout, and holds typed references to that root and its one required child, the
 * navigation item view. Both inflate overloads end in bind. bind looks the child up by id and
 * either builds the binding or throws an exception naming the missing id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.streamline.edp.view.StreamlineEDPNavigationItemView;

public final class ViewholderStreamlineEdpNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final StreamlineEDPNavigationItemView streamlineEdpNavigationItemView;

  /**
   * When built by bind, rootView and containerLayout are the same object, so getRoot() and
   * containerLayout return one view.
   */
  private ViewholderStreamlineEdpNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout,
      @NonNull StreamlineEDPNavigationItemView streamlineEdpNavigationItemView) {
    this.rootLayout = rootView;
    this.containerLayout = containerLayout;
    this.streamlineEdpNavigationItemView = streamlineEdpNavigationItemView;
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewholderStreamlineEdpNavigationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderStreamlineEdpNavigationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to supply layout parameters, with attachToParent fixed to false. The
    // view joins parent through addView below only when attachToParent is true, and that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_streamline_edp_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderStreamlineEdpNavigationBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException before a missing child can be reported.
    ConstraintLayout containerLayout = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.streamlineEDPNavigationItemView;
      StreamlineEDPNavigationItemView streamlineEdpNavigationItemView = ViewBindings.findChildViewById(rootView, id);
      if (streamlineEdpNavigationItemView == null) {
        // Breaking out of the labelled block skips the return and reaches the throw with id still
        // holding the lookup that failed.
        break missingId;
      }

      return new ViewholderStreamlineEdpNavigationBinding((ConstraintLayout) rootView, containerLayout, streamlineEdpNavigationItemView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
