/*
 * Binds placeholder_review_rating, a ShimmerLayout root with three rating placeholder views.
 * inflate builds the tree and passes its root to bind. bind finds the three ids in order and casts
 * the root, returning a holder in which shimmerLayout and getRoot() are the same view. An absent
 * id raises a NullPointerException naming it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import xyz.peridy.shimmerlayout.ShimmerLayout;

public final class PlaceholderReviewRatingBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final View ratingPlaceholder1;

  @NonNull
  public final View ratingPlaceholder2;

  @NonNull
  public final View ratingPlaceholder3;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  private PlaceholderReviewRatingBinding(@NonNull ShimmerLayout rootView,
      @NonNull View ratingPlaceholder1, @NonNull View ratingPlaceholder2,
      @NonNull View ratingPlaceholder3, @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.ratingPlaceholder1 = ratingPlaceholder1;
    this.ratingPlaceholder2 = ratingPlaceholder2;
    this.ratingPlaceholder3 = ratingPlaceholder3;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderReviewRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderReviewRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for the root's layout params while leaving it detached. addView
    // attaches it only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.placeholder_review_rating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderReviewRatingBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup sets id and breaks to the throw after this block. Success returns from inside
    // it.
    missingId: {
      // placeholder1 and placeholder2 are also used in placeholder_grouped_room as
      // ConstraintLayouts. Here they are typed as View, so any view type with these ids is
      // accepted, and the search is scoped to this root.
      View ratingPlaceholder1 = ViewBindings.findChildViewById(rootView, R.id.placeholder1);
      if (ratingPlaceholder1 == null) {
        id = R.id.placeholder1;
        break missingId;
      }

      View ratingPlaceholder2 = ViewBindings.findChildViewById(rootView, R.id.placeholder2);
      if (ratingPlaceholder2 == null) {
        id = R.id.placeholder2;
        break missingId;
      }

      View ratingPlaceholder3 = ViewBindings.findChildViewById(rootView, R.id.placeholder3);
      if (ratingPlaceholder3 == null) {
        id = R.id.placeholder3;
        break missingId;
      }

      // The cast follows the three lookups, so a missing rating view is reported before a wrong
      // root type.
      ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;

      return new PlaceholderReviewRatingBinding((ShimmerLayout) rootView, ratingPlaceholder1,
          ratingPlaceholder2, ratingPlaceholder3, shimmerLayout);
    }
    // Only the first absent id is named. For example, with placeholder2 missing, placeholder3 is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
