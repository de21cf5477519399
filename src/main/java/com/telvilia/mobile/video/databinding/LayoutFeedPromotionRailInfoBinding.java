/*
 * Holds typed references to a promotion info layout whose root is a ConstraintLayout containing a
 * title, a description, a link button and four guidelines. Both inflate variants create the layout
 * as a new view, optionally add it to a parent, and pass it to bind. bind requires all seven views
 * and fails with the resource name of the first one missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutFeedPromotionRailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final MaterialButton buttonLink;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Called only from bind once all seven views have been found.
   */
  private LayoutFeedPromotionRailInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull Guideline bottomGuideline, @NonNull MaterialButton buttonLink,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textTitle,
      @NonNull Guideline topGuideline) {
    this.rootLayout = rootLayout;
    this.bottomGuideline = bottomGuideline;
    this.buttonLink = buttonLink;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
    this.topGuideline = topGuideline;
  }

  /**
   * Returns the inflated root typed as the ConstraintLayout that bind casts it to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutFeedPromotionRailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedPromotionRailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params; attaching, when
    // requested, happens separately below.
    View root = inflater.inflate(R.layout.layout_feed_promotion_rail_info, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedPromotionRailInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id.
    int id;
    // id holds the last id looked up, so a break reports exactly the view that was missing.
    missingId: {
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.buttonlink;
      MaterialButton buttonLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonLink == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.textDescription;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new LayoutFeedPromotionRailInfoBinding((ConstraintLayout) rootView, bottomGuideline,
          buttonLink, leftGuideline, rightGuideline, textDescription, textTitle, topGuideline);
    }
    // Reached only through a break, with id naming the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
