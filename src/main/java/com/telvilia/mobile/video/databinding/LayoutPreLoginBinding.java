/*
 * Binds the pre-login screen layout to typed final fields. The layout's root is a ConstraintLayout
 * holding a logo, background images and an overlay, join and login buttons, two text labels and
 * layout guides. The inflate overloads build the view tree and pass its root to bind. bind looks
 * up each view by id and throws on the first required one that is absent. Five fields (the two
 * gradient images, two guidelines and the barrier) are looked up without a check and may be null,
 * so callers must null-test them before use.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutPreLoginBinding implements ViewBinding {
  /**
   * Same object as rootLayout, since bind casts the one rootView it receives for both.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ImageView background;

  /**
   * bind looks this up without a null check, so it is null when the inflated layout has no view
   * with this id. The same holds for bgLeftGradient, centerGuideline, labelGuideline and
   * loginButtonBarrier.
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

  @NonNull
  public final Button buttonLoginByApp;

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

  @Nullable
  public final Barrier loginButtonBarrier;

  /**
   * Refers to the same ConstraintLayout that getRoot returns, so either reference can be used.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Private, so instances come only from bind, which has already checked every required view
   * before calling here.
   */
  private LayoutPreLoginBinding(@NonNull ConstraintLayout root, @NonNull ImageView appLogo,
      @NonNull ImageView background, @Nullable ImageView bgBottomGradient,
      @Nullable ImageView bgLeftGradient, @NonNull View bgOverlay,
      @NonNull ImageView bgPlaceholder, @NonNull ImageView bgTopGradient,
      @NonNull Button buttonJoin, @NonNull Button buttonLogin, @NonNull Button buttonLoginByApp,
      @Nullable Guideline centerGuideline, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull AppCompatTextView labelAppInfo,
      @Nullable Guideline labelGuideline, @NonNull AppCompatTextView labelSubHeaderAppInfo,
      @Nullable Barrier loginButtonBarrier, @NonNull ConstraintLayout rootLayout) {
    this.root = root;
    this.appLogo = appLogo;
    this.background = background;
    this.bgBottomGradient = bgBottomGradient;
    this.bgLeftGradient = bgLeftGradient;
    this.bgOverlay = bgOverlay;
    this.bgPlaceholder = bgPlaceholder;
    this.bgTopGradient = bgTopGradient;
    this.buttonJoin = buttonJoin;
    this.buttonLogin = buttonLogin;
    this.buttonLoginByApp = buttonLoginByApp;
    this.centerGuideline = centerGuideline;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.labelAppInfo = labelAppInfo;
    this.labelGuideline = labelGuideline;
    this.labelSubHeaderAppInfo = labelSubHeaderAppInfo;
    this.loginButtonBarrier = loginButtonBarrier;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutPreLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not applied and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are generated from it; attachToRoot is
    // always false, so the returned view is the layout root itself, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.layout_pre_login, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the inflated root rather than parent keeps the lookups inside this layout even when
    // parent already has other children.
    return bind(root);
  }

  @NonNull
  public static LayoutPreLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view; optional views may be null.
    int id;
    missingId: {
      // Each required lookup first stores its id in id, so a break leaves id naming the view that
      // was not found.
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

      // Optional lookups pass the id constant directly and leave id unchanged, so a null here is
      // kept rather than reported.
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

      id = R.id.buttonLoginByApp;
      Button buttonLoginByApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginByApp == null) {
        break missingId;
      }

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

      Barrier loginButtonBarrier = ViewBindings.findChildViewById(rootView, R.id.loginButtonBarrier);

      // Same cast as the first constructor argument below, which is why rootLayout and root end up
      // as one object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new LayoutPreLoginBinding((ConstraintLayout) rootView, appLogo, background,
          bgBottomGradient, bgLeftGradient, bgOverlay, bgPlaceholder, bgTopGradient, buttonJoin,
          buttonLogin, buttonLoginByApp, centerGuideline, guidelineLeft, guidelineRight,
          labelAppInfo, labelGuideline, labelSubHeaderAppInfo, loginButtonBarrier, rootLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
