/*
 * Binds the review sorting header layout to typed fields: the text showing the current sort option
 * and an inner ConstraintLayout container. inflate builds the header and passes it to bind. bind
 * looks up the two children in order and throws naming the first missing one; otherwise it wraps
 * the ConstraintLayout root.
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

public final class ItemReviewSortingHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView sortedOption;

  /**
   * A nested ConstraintLayout found by ID among the root's children. It is a different view from
   * rootView, even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout sortingContainer;

  private ItemReviewSortingHeaderBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static ItemReviewSortingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewSortingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching is deferred, so the header root is the
    // view handed to bind.
    View root = inflater.inflate(R.layout.item_review_sorting_header, parent, false);
    // When true, the parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewSortingHeaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // sortedOption is checked before sortingContainer, so if both are missing only sortedOption
      // is reported.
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

      // The root is cast without a type check, so a root of another type throws
      // ClassCastException.
      return new ItemReviewSortingHeaderBinding((ConstraintLayout) rootView, sortedOption,
          sortingContainer);
    }
    // getResourceName turns the failed ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
