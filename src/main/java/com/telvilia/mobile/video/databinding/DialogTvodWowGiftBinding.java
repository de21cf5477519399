/*
 * Gives typed access to the views of the dialog_tvod_wow_gift layout: artwork image, title,
 * metadata text, action button, close icon, and the guidelines and barrier that lay them out.
 * inflate builds the tree and delegates to bind. bind looks up each required view in order and
 * returns a binding only when all are present. If one is absent, it throws with that view's
 * resource name, so a layout change that drops or renames an id shows up the first time bind runs.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

public final class DialogTvodWowGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierButtons;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * Holds the root itself; bind assigns the cast root view, not a looked-up child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ImageView artworkImageView;

  @NonNull
  public final TextView contentMetadataTextView;

  /**
   * Typed as AppCompatTextView, not TextView as in the sibling bindings, so the view under
   * textTitle in this layout must be of that type.
   */
  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Private; bind constructs it only after all lookups succeed, so no field is null.
   */
  private DialogTvodWowGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButtons, @NonNull ImageView closeButton,
      @NonNull MaterialButton actionButton, @NonNull ConstraintLayout contentLayout,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull ImageView artworkImageView, @NonNull TextView contentMetadataTextView,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.barrierButtons = barrierButtons;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.artworkImageView = artworkImageView;
    this.contentMetadataTextView = contentMetadataTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTvodWowGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container; the root is neither attached nor given parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTvodWowGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so attachment happens only through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tvod_wow_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTvodWowGiftBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early on the first null lookup, with id left on that view, so the exception
    // reports exactly one id, the earliest missing one.
    missingId: {
      id = R.id.barrierButtons;
      Barrier barrierButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtons == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.buttonAction;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Casting the root cannot produce a missing-view error, but a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.guidelineLeft;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      // The result type is inferred from the variable, so a view under this id that is not an
      // ImageView causes a ClassCastException at this assignment rather than a null.
      id = R.id.imageArtwork;
      ImageView artworkImageView = ViewBindings.findChildViewById(rootView, id);
      if (artworkImageView == null) {
        break missingId;
      }

      id = R.id.textContentMetadata;
      TextView contentMetadataTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentMetadataTextView == null) {
        break missingId;
      }

      // Example: a root that has all views except textTitle passes seven lookups and breaks here
      // with id = R.id.textTitle.
      id = R.id.textTitle;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new DialogTvodWowGiftBinding((ConstraintLayout) rootView, barrierButtons, closeButton,
          actionButton, contentLayout, leftGuideline, rightGuideline, artworkImageView,
          contentMetadataTextView, titleTextView);
    }
    // The break target. getResourceName turns the stored id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
