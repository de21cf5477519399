/*
 * Maps the item_revamp_review_sorting_header layout onto the sortedOption text view and the
 * sortingContainer layout under a ConstraintLayout root. inflate only creates the view tree and
 * delegates to bind, which finds both children by id and passes them to the private constructor,
 * or throws naming the first absent one.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ItemRevampReviewSortingHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView sortedOption;

  /**
   * A descendant found by id, not the root itself, since findChildViewById never matches rootView.
   */
  @NonNull
  public final ConstraintLayout sortingContainer;

  private ItemRevampReviewSortingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView sortedOption, @NonNull ConstraintLayout sortingContainer) {
    this.rootView = rootView;
    this.sortedOption = sortedOption;
    this.sortingContainer = sortingContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static ItemRevampReviewSortingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRevampReviewSortingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_revamp_review_sorting_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRevampReviewSortingHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on the missing view; sortedOption is
      // checked first and is the one reported if both children are absent.
      id = R.id.sortedOption;
      AppCompatTextView sortedOption = ViewBindings.findChildViewById(rootView, id);
      if (sortedOption == null) {
        break missingId;
      }

      id = R.id.sortingContainer;
      ConstraintLayout sortingContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortingContainer == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a non-ConstraintLayout root that has
      // both children fails with ClassCastException at this point.
      return new ItemRevampReviewSortingHeaderBinding((ConstraintLayout) rootView, sortedOption,
          sortingContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
