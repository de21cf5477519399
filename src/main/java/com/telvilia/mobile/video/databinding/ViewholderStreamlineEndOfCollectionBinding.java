/*
 * Binds the inflated viewholder_streamline_end_of_collection layout to typed fields: a text view,
 * a left arrow image view, and the ConstraintLayout root, which is also exposed as
 * containerLayout. Both inflate overloads route through bind. bind finds each required child by id
 * in turn and throws on the first one absent, so every child field of a binding it returns is
 * non-null.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ViewholderStreamlineEndOfCollectionBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView endOfCollectionTextView;

  @NonNull
  public final AppCompatImageView leftArrowImageView;

  @NonNull
  public final ConstraintLayout containerLayout;

  private ViewholderStreamlineEndOfCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView endOfCollectionTextView,
      @NonNull AppCompatImageView leftArrowImageView,
      @NonNull ConstraintLayout containerLayout) {
    this.rootLayout = rootView;
    this.endOfCollectionTextView = endOfCollectionTextView;
    this.leftArrowImageView = leftArrowImageView;
    this.containerLayout = containerLayout;
  }

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewholderStreamlineEndOfCollectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderStreamlineEndOfCollectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The view is attached through addView below when
    // attachToParent is true, and that case requires a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_streamline_end_of_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderStreamlineEndOfCollectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run text view first, then arrow, and id is overwritten before each one. The throw
      // therefore names the first child not found: a layout missing both children reports
      // endOfCollectionTextView.
      id = R.id.endOfCollectionTextView;
      AppCompatTextView endOfCollectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (endOfCollectionTextView == null) {
        break missingId;
      }

      id = R.id.leftArrowImageView;
      AppCompatImageView leftArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftArrowImageView == null) {
        break missingId;
      }

      // The root cast happens only after both children are found. A non-ConstraintLayout root that
      // also lacks a child fails with the missing-id error instead of a ClassCastException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;
      return new ViewholderStreamlineEndOfCollectionBinding((ConstraintLayout) rootView,
          endOfCollectionTextView, leftArrowImageView, containerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
