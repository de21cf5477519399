/*
 * Binds the pre-login B layout, inflated from R.layout.layout_pre_login_b, to typed fields for its
 * background layers, logo, play icon, buttons, guidelines, labels and a view group. inflate builds
 * the tree and passes it to bind. bind checks twelve child views by ID and throws on the first one
 * missing. It stores the seven nullable ones (two gradients, centerGuideline, labelGuideline, both
 * benefit labels and wowBenefitInfoGroup) without checks, so those are null whenever the tree
 * lacks them. Unlike the A binding, buttonJoin is required here. The layout field is the root
 * itself.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutPreLoginBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ImageView background;

  /**
   * Null when the inflated tree has no view with this ID; bgLeftGradient behaves the same.
   */
  @Nullable
  public final ImageView bgBottomGradient;

  @Nullable
  public final ImageView bgLeftGradient;

  @NonNull
  public final View bgOverlay;

  @NonNull
  public final ImageView bgPlaceholder;

  @NonNull
  public final ImageView bgTopGradient;

  @NonNull
  public final Button buttonJoin;

  @NonNull
  public final Button buttonLogin;

  /**
   * Null when absent; the same holds for labelGuideline.
   */
  @Nullable
  public final Guideline centerGuideline;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatTextView labelAppInfo;

  @Nullable
  public final Guideline labelGuideline;

  @NonNull
  public final AppCompatTextView labelSubHeaderAppInfo;

  /**
   * Both benefit labels are optional; check each for null before setting text.
   */
  @Nullable
  public final AppCompatTextView labelWowBenefitInfo1;

  @Nullable
  public final AppCompatTextView labelWowBenefitInfo2;

  @NonNull
  public final ImageView playIcon;

  /**
   * Set by casting the root rather than by lookup, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Optional: a Group sets the visibility of the views it references, so code that toggles it must
   * null-check it first.
   */
  @Nullable
  public final Group wowBenefitInfoGroup;

  /**
   * Private; only bind calls it, and nulls arrive only in the seven nullable slots.
   */
  private LayoutPreLoginBBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
      @NonNull ImageView background, @Nullable ImageView bgBottomGradient,
      @Nullable ImageView bgLeftGradient, @NonNull View bgOverlay, @NonNull ImageView bgPlaceholder,
      @NonNull ImageView bgTopGradient, @NonNull Button buttonJoin, @NonNull Button buttonLogin,
      @Nullable Guideline centerGuideline, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull AppCompatTextView labelAppInfo,
      @Nullable Guideline labelGuideline, @NonNull AppCompatTextView labelSubHeaderAppInfo,
      @Nullable AppCompatTextView labelWowBenefitInfo1,
      @Nullable AppCompatTextView labelWowBenefitInfo2, @NonNull ImageView playIcon,
      @NonNull ConstraintLayout layout, @Nullable Group wowBenefitInfoGroup) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.background = background;
    this.bgBottomGradient = bgBottomGradient;
    this.bgLeftGradient = bgLeftGradient;
    this.bgOverlay = bgOverlay;
    this.bgPlaceholder = bgPlaceholder;
    this.bgTopGradient = bgTopGradient;
    this.buttonJoin = buttonJoin;
    this.buttonLogin = buttonLogin;
    this.centerGuideline = centerGuideline;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.labelAppInfo = labelAppInfo;
    this.labelGuideline = labelGuideline;
    this.labelSubHeaderAppInfo = labelSubHeaderAppInfo;
    this.labelWowBenefitInfo1 = labelWowBenefitInfo1;
    this.labelWowBenefitInfo2 = labelWowBenefitInfo2;
    this.playIcon = playIcon;
    this.layout = layout;
    this.wowBenefitInfoGroup = wowBenefitInfoGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreLoginBBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflater builds no layout params for the root from a parent; the caller
    // supplies them when attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreLoginBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root, not the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.layout_pre_login_b, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreLoginBBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing required view and reports its ID.
    int id;
    // Each required lookup writes its ID to id first, so after a break id names the view that was
    // not found. Optional lookups pass their ID inline and leave id untouched.
    missingId: {
      id = R.id.appLogo;
      ImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // Optional lookup: no break, so a null result is stored and passed on to the constructor.
      ImageView bgBottomGradient = ViewBindings.findChildViewById(rootView, R.id.bgBottomGradient);

      ImageView bgLeftGradient = ViewBindings.findChildViewById(rootView, R.id.bgLeftGradient);

      id = R.id.bgOverlay;
      View bgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bgOverlay == null) {
        break missingId;
      }

      id = R.id.bgPlaceholder;
      ImageView bgPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bgPlaceholder == null) {
        break missingId;
      }

      id = R.id.bgTopGradient;
      ImageView bgTopGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgTopGradient == null) {
        break missingId;
      }

      // Required here: a tree without buttonJoin makes bind throw.
      id = R.id.buttonJoin;
      Button buttonJoin = ViewBindings.findChildViewById(rootView, id);
      if (buttonJoin == null) {
        break missingId;
      }

      id = R.id.buttonLogin;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      // Optional; null when the tree has no centerGuideline.
      Guideline centerGuideline = ViewBindings.findChildViewById(rootView, R.id.centerGuideline);

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.labelAppInfo;
      AppCompatTextView labelAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelAppInfo == null) {
        break missingId;
      }

      Guideline labelGuideline = ViewBindings.findChildViewById(rootView, R.id.labelGuideline);

      id = R.id.labelSubHeaderAppInfo;
      AppCompatTextView labelSubHeaderAppInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelSubHeaderAppInfo == null) {
        break missingId;
      }

      // Both benefit labels are looked up without checks and may be null.
      AppCompatTextView labelWowBenefitInfo1 = ViewBindings.findChildViewById(rootView, R.id.labelWowBenefitInfo1);

      AppCompatTextView labelWowBenefitInfo2 = ViewBindings.findChildViewById(rootView, R.id.labelWowBenefitInfo2);

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all required
      // views were found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Optional and looked up last, after the cast, so a root of the wrong type fails before this
      // lookup runs.
      Group wowBenefitInfoGroup = ViewBindings.findChildViewById(rootView, R.id.wowBenefitInfoGroup);

      return new LayoutPreLoginBBinding((ConstraintLayout) rootView, appLogo, background,
          bgBottomGradient, bgLeftGradient, bgOverlay, bgPlaceholder, bgTopGradient, buttonJoin,
          buttonLogin, centerGuideline, guidelineLeft, guidelineRight, labelAppInfo, labelGuideline,
          labelSubHeaderAppInfo, labelWowBenefitInfo1, labelWowBenefitInfo2, playIcon, layout,
          wowBenefitInfoGroup);
    }
    // Only a break reaches here. The first missing required view in lookup order is named: with
    // bgPlaceholder and playIcon both absent, the message names bgPlaceholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
