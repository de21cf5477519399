/*
 * Binds the five child views of the layout_streamline_best_review_item layout to final fields: a
 * Group, three text views and an image view. inflate inflates the layout and passes its root to
 * bind. bind looks each id up in turn and throws a NullPointerException naming the first one
 * absent, so every field of a returned binding is non-null.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutStreamlineBestReviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A ConstraintLayout Group draws nothing; setting its visibility applies to whichever views the
   * layout lists as its members.
   */
  @NonNull
  public final Group bestReviewGroup;

  @NonNull
  public final AppCompatTextView metaTextView;

  @NonNull
  public final AppCompatTextView reviewTextView;

  @NonNull
  public final AppCompatTextView seeMoreTextView;

  @NonNull
  public final AppCompatImageView thumbsUpImageView;

  /**
   * Reached only through bind, which has already checked each argument for null.
   */
  private LayoutStreamlineBestReviewItemBinding(@NonNull ConstraintLayout root,
      @NonNull Group bestReviewGroup, @NonNull AppCompatTextView metaTextView,
      @NonNull AppCompatTextView reviewTextView, @NonNull AppCompatTextView seeMoreTextView,
      @NonNull AppCompatImageView thumbsUpImageView) {
    this.root = root;
    this.bestReviewGroup = bestReviewGroup;
    this.metaTextView = metaTextView;
    this.reviewTextView = reviewTextView;
    this.seeMoreTextView = seeMoreTextView;
    this.thumbsUpImageView = thumbsUpImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutStreamlineBestReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes yield no layout params and the view stays
    // detached until the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStreamlineBestReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent, if given, only sets the root's layout params.
    View root = inflater.inflate(R.layout.layout_streamline_best_review_item, parent, false);
    // Manual attach: attachToParent true with a null parent throws a NullPointerException at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStreamlineBestReviewItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a failed check leaves the missing view's id here for the
    // message.
    int id;
    // Any null lookup breaks out of this block, skipping the return; the lines after it run only
    // when a view is missing.
    missingId: {
      id = R.id.bestReviewGroup;
      Group bestReviewGroup = ViewBindings.findChildViewById(rootView, R.id.bestReviewGroup);
      if (bestReviewGroup == null) {
        break missingId;
      }

      id = R.id.metaTextView;
      AppCompatTextView metaTextView = ViewBindings.findChildViewById(rootView, R.id.metaTextView);
      if (metaTextView == null) {
        break missingId;
      }

      id = R.id.reviewTextView;
      AppCompatTextView reviewTextView = ViewBindings.findChildViewById(rootView, R.id.reviewTextView);
      if (reviewTextView == null) {
        break missingId;
      }

      id = R.id.seeMoreTextView;
      AppCompatTextView seeMoreTextView = ViewBindings.findChildViewById(rootView, R.id.seeMoreTextView);
      if (seeMoreTextView == null) {
        break missingId;
      }

      id = R.id.thumbsUpImageView;
      AppCompatImageView thumbsUpImageView = ViewBindings.findChildViewById(rootView, R.id.thumbsUpImageView);
      if (thumbsUpImageView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; it runs only after all five lookups succeed.
      return new LayoutStreamlineBestReviewItemBinding((ConstraintLayout) rootView, bestReviewGroup,
          metaTextView, reviewTextView, seeMoreTextView, thumbsUpImageView);
    }
    // For example, if bestReviewGroup and metaTextView are found but reviewTextView is not, the
    // message names reviewTextView's full resource name, and later views go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
