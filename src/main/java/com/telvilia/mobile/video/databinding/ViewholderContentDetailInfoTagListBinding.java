/*
 * Turns the tag-list item layout into typed references to four child views. inflate creates the
 * tree and hands its root to bind. bind looks up seeMoreButton, seeMoreTextView, tagsChipGroup and
 * titleTextView in that order, and calls the private constructor only when all four exist. The
 * first lookup that comes back empty stops the rest and leads to a NullPointerException carrying
 * that view's resource name.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.view.LimitChipGroup;

public final class ViewholderContentDetailInfoTagListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * seeMoreButton and seeMoreTextView are bound as separate views, one a LinearLayout and one a
   * TextView, each with its own ID.
   */
  @NonNull
  public final LinearLayout seeMoreButton;

  @NonNull
  public final TextView seeMoreTextView;

  /**
   * Typed as the app's own LimitChipGroup class, so the view under this ID in the layout must be
   * that class for the assignment in bind to hold.
   */
  @NonNull
  public final LimitChipGroup tagsChipGroup;

  @NonNull
  public final TextView titleTextView;

  private ViewholderContentDetailInfoTagListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout seeMoreButton, @NonNull TextView seeMoreTextView,
      @NonNull LimitChipGroup tagsChipGroup, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.seeMoreButton = seeMoreButton;
    this.seeMoreTextView = seeMoreTextView;
    this.tagsChipGroup = tagsChipGroup;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderContentDetailInfoTagListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderContentDetailInfoTagListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Adding the root to it happens
    // on the next lines and needs parent to be non-null.
    View root = inflater.inflate(R.layout.viewholder_content_detail_info_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderContentDetailInfoTagListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the ID of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.seeMoreButton;
      LinearLayout seeMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreButton == null) {
        break missingId;
      }

      id = R.id.seeMoreTextView;
      TextView seeMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreTextView == null) {
        break missingId;
      }

      id = R.id.tagsChipGroup;
      LimitChipGroup tagsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tagsChipGroup == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout.
      return new ViewholderContentDetailInfoTagListBinding((ConstraintLayout) rootView,
          seeMoreButton, seeMoreTextView, tagsChipGroup, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
