/*
 * Binds the top action bar layout. Its ConstraintLayout root holds left and right buttons, a cast
 * button, a logo, title and subtitle texts in a multi-line block, and a background view. inflate
 * builds the layout, optionally adds it to a parent, and hands the new root to bind. bind finds
 * the eleven child views in a fixed order and stops at the first missing one. The root is exposed
 * twice, through getRoot and through rootLayout, and both refer to the same object.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.cast.views.CpgCastButton;

public final class PdsTopActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonIconRight;

  @NonNull
  public final AppCompatImageView buttonLeft;

  @NonNull
  public final AppCompatTextView buttonRight;

  /**
   * Typed as a plain View, so only View methods are available through this field.
   */
  @NonNull
  public final View dummyView;

  @NonNull
  public final CpgCastButton iconCast;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout multiLineTextLayout;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View toolbarBackgroundView;

  /**
   * The same object as rootView, cast once in bind. It lets callers reach the root through a
   * public field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private PdsTopActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonIconRight, @NonNull AppCompatImageView buttonLeft,
      @NonNull AppCompatTextView buttonRight, @NonNull View dummyView,
      @NonNull CpgCastButton iconCast, @NonNull ImageView logo,
      @NonNull LinearLayout multiLineTextLayout, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView textTitle, @NonNull AppCompatTextView title,
      @NonNull View toolbarBackgroundView, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.buttonIconRight = buttonIconRight;
    this.buttonLeft = buttonLeft;
    this.buttonRight = buttonRight;
    this.dummyView = dummyView;
    this.iconCast = iconCast;
    this.logo = logo;
    this.multiLineTextLayout = multiLineTextLayout;
    this.subtitle = subtitle;
    this.textTitle = textTitle;
    this.title = title;
    this.toolbarBackgroundView = toolbarBackgroundView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdsTopActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the returned root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdsTopActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, since attachToRoot is false. Attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.pds_top_action_bar, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the root is added as the last child of parent before binding.
      // parent itself is not what gets bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdsTopActionBarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a break leaves this block it names the view that
    // was missing. Lookups run from buttonIconRight to toolbarBackgroundView and stop at the first
    // null.
    missingId: {
      id = R.id.buttonIconRight;
      ImageView buttonIconRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonIconRight == null) {
        break missingId;
      }

      id = R.id.buttonLeft;
      AppCompatImageView buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.buttonRight;
      AppCompatTextView buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.dummyView;
      View dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.iconCast;
      // findChildViewById returns a generic type. A view under iconCast that is not a
      // CpgCastButton therefore fails with ClassCastException at this assignment, rather than
      // coming back as null.
      CpgCastButton iconCast = ViewBindings.findChildViewById(rootView, id);
      if (iconCast == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.multiLineTextLayout;
      LinearLayout multiLineTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (multiLineTextLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // title takes its id from androidx.media.R, while textTitle just above uses the app's R.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarBackgroundView;
      View toolbarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackgroundView == null) {
        break missingId;
      }

      // The cast happens after all eleven lookups, so a missing child is reported before a wrong
      // root type. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new PdsTopActionBarBinding((ConstraintLayout) rootView, buttonIconRight, buttonLeft,
          buttonRight, dummyView, iconCast, logo, multiLineTextLayout, subtitle, textTitle, title,
          toolbarBackgroundView, rootLayout);
    }
    // id still holds the failed lookup's id. Its resource name is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
