/*
 * Binds the placeholder_grouped_room layout, whose root is a ShimmerLayout holding two
 * ConstraintLayout groups and eight placeholder views, to a holder with one final field per view.
 * inflate builds the tree and passes its root to bind. bind looks up each id in a fixed order and
 * stops at the first absent one, throwing a NullPointerException that carries that id's resource
 * name. When every id is found it returns the holder, in which getRoot() and shimmerLayout are the
 * same object.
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

import xyz.peridy.shimmerlayout.ShimmerLayout;

public final class PlaceholderGroupedRoomBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final View listItem1Placeholder;

  @NonNull
  public final View listItem1Placeholder2;

  @NonNull
  public final View listItem2Placeholder;

  @NonNull
  public final View listItem2Placeholder2;

  @NonNull
  public final ConstraintLayout placeholder1Layout;

  @NonNull
  public final ConstraintLayout placeholder2Layout;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final View subTitlePlaceholder;

  @NonNull
  public final View subTitlePlaceholder2;

  @NonNull
  public final View titlePlaceholder;

  @NonNull
  public final View titlePlaceholder2;

  private PlaceholderGroupedRoomBinding(@NonNull ShimmerLayout rootView,
      @NonNull View listItem1Placeholder, @NonNull View listItem1Placeholder2,
      @NonNull View listItem2Placeholder, @NonNull View listItem2Placeholder2,
      @NonNull ConstraintLayout placeholder1Layout, @NonNull ConstraintLayout placeholder2Layout,
      @NonNull ShimmerLayout shimmerLayout, @NonNull View subTitlePlaceholder,
      @NonNull View subTitlePlaceholder2, @NonNull View titlePlaceholder,
      @NonNull View titlePlaceholder2) {
    this.rootView = rootView;
    this.listItem1Placeholder = listItem1Placeholder;
    this.listItem1Placeholder2 = listItem1Placeholder2;
    this.listItem2Placeholder = listItem2Placeholder;
    this.listItem2Placeholder2 = listItem2Placeholder2;
    this.placeholder1Layout = placeholder1Layout;
    this.placeholder2Layout = placeholder2Layout;
    this.shimmerLayout = shimmerLayout;
    this.subTitlePlaceholder = subTitlePlaceholder;
    this.subTitlePlaceholder2 = subTitlePlaceholder2;
    this.titlePlaceholder = titlePlaceholder;
    this.titlePlaceholder2 = titlePlaceholder2;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderGroupedRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderGroupedRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater give the root layout params matching that parent without
    // attaching it, so the root is added only through addView below. That step needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.placeholder_grouped_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderGroupedRoomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that yields null records its id and breaks out of this labeled block. A full run
    // returns from inside, so the statements after the block handle only the missing-view case.
    missingId: {
      // Lookups use the R.id names as declared, which differ in case from the field names, so a
      // renamed id in the layout must be matched here rather than in the fields.
      View listItem1Placeholder = ViewBindings.findChildViewById(rootView, R.id.listItem1PlaceHolder);
      if (listItem1Placeholder == null) {
        id = R.id.listItem1PlaceHolder;
        break missingId;
      }

      View listItem1Placeholder2 = ViewBindings.findChildViewById(rootView, R.id.listItem1PlaceHolder2);
      if (listItem1Placeholder2 == null) {
        id = R.id.listItem1PlaceHolder2;
        break missingId;
      }

      View listItem2Placeholder = ViewBindings.findChildViewById(rootView, R.id.listItem2PlaceHolder);
      if (listItem2Placeholder == null) {
        id = R.id.listItem2PlaceHolder;
        break missingId;
      }

      View listItem2Placeholder2 = ViewBindings.findChildViewById(rootView, R.id.listItem2PlaceHolder2);
      if (listItem2Placeholder2 == null) {
        id = R.id.listItem2PlaceHolder2;
        break missingId;
      }

      // findChildViewById's result is assigned to ConstraintLayout, so a view with this id of
      // another type fails with ClassCastException instead of the null path.
      ConstraintLayout placeholder1Layout = ViewBindings.findChildViewById(rootView, R.id.placeholder1);
      if (placeholder1Layout == null) {
        id = R.id.placeholder1;
        break missingId;
      }

      ConstraintLayout placeholder2Layout = ViewBindings.findChildViewById(rootView, R.id.placeholder2);
      if (placeholder2Layout == null) {
        id = R.id.placeholder2;
        break missingId;
      }

      // The root doubles as shimmerLayout. The cast runs after six lookups, so a root that is not
      // a ShimmerLayout throws ClassCastException only once those six ids are found, and before
      // the four later ids are checked.
      ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;

      View subTitlePlaceholder = ViewBindings.findChildViewById(rootView, R.id.subTitlePlaceHolder);
      if (subTitlePlaceholder == null) {
        id = R.id.subTitlePlaceHolder;
        break missingId;
      }

      View subTitlePlaceholder2 = ViewBindings.findChildViewById(rootView, R.id.subTitlePlaceHolder2);
      if (subTitlePlaceholder2 == null) {
        id = R.id.subTitlePlaceHolder2;
        break missingId;
      }

      View titlePlaceholder = ViewBindings.findChildViewById(rootView, R.id.titlePlaceHolder);
      if (titlePlaceholder == null) {
        id = R.id.titlePlaceHolder;
        break missingId;
      }

      View titlePlaceholder2 = ViewBindings.findChildViewById(rootView, R.id.titlePlaceHolder2);
      if (titlePlaceholder2 == null) {
        id = R.id.titlePlaceHolder2;
        break missingId;
      }

      // rootView and shimmerLayout are passed as the same view, so the holder's root and its
      // shimmerLayout field never differ.
      return new PlaceholderGroupedRoomBinding((ShimmerLayout) rootView, listItem1Placeholder,
          listItem1Placeholder2, listItem2Placeholder, listItem2Placeholder2, placeholder1Layout,
          placeholder2Layout, shimmerLayout, subTitlePlaceholder, subTitlePlaceholder2,
          titlePlaceholder, titlePlaceholder2);
    }
    // Only the first absent id in check order is reported. For example, with listItem2PlaceHolder
    // missing, placeholder1 and every id after it are never searched, and the message names
    // listItem2PlaceHolder alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
