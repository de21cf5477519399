/*
 * Binds the coupon empty-state layout, giving typed access to its icon and its message and title
 * text views under a ConstraintLayout root. Inflation goes through bind, which fails on the first
 * missing child ID and otherwise returns a holder whose fields never change.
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

public final class LayoutMyCouponEmptyStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView title;

  private LayoutMyCouponEmptyStateBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView icon, @NonNull AppCompatTextView message,
      @NonNull AppCompatTextView title) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutMyCouponEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller owns placing getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyCouponEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the explicit addView below is the only place the root joins
    // parent, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_my_coupon_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCouponEmptyStateBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Field names differ from their IDs: icon comes from imageViewIcon, message from
    // textEmptyStateMessage, title from textEmptyStateTitle. Searching stops at the first null, so
    // with the icon present and the message absent the error names textEmptyStateMessage and title
    // is never checked.
    missingId: {
      id = R.id.imageViewIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textEmptyStateMessage;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.textEmptyStateTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a different root type throws
      // ClassCastException.
      return new LayoutMyCouponEmptyStateBinding((ConstraintLayout) rootView, icon, message, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
