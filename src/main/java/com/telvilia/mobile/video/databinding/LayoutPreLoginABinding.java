/*
 * Binds the pre-login A layout, inflated from R.layout.layout_pre_login_a, to typed fields for its
 * logo, background images, overlay, buttons, guidelines and labels. inflate builds the view tree
 * and passes it to bind, which finds each child by ID. bind throws if a required view is absent
 * and leaves the three nullable ones (buttonJoin, buttonLoginWithPlayApp, labelPlayAppInfo) null
 * when the tree lacks them, so callers must null-check those before use. The layout field and
 * getRoot refer to the same root object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutPreLoginABinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView bgGradient;

  @NonNull
  public final View bgOverlay;

  /**
   * Nullable because bind looks it up without a check; it is null whenever the inflated tree has
   * no view with this ID, as are buttonLoginWithPlayApp and labelPlayAppInfo.
   */
  @Nullable
  public final Button buttonJoin;

  @NonNull
  public final Button buttonLogin;

  @Nullable
  public final Button buttonLoginWithPlayApp;

  @NonNull
  public final Guideline guidelineBgBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatTextView labelAppInfo;

  @Nullable
  public final AppCompatTextView labelPlayAppInfo;

  @NonNull
  public final AppCompatTextView labelWowInfo;

  @NonNull
  public final AppCompatTextView labelWowMemberOnly;

  /**
   * Not found by a child lookup: bind sets it to the root view itself, so it is the same instance
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * Private; bind is the only caller and passes nulls only in the three nullable slots.
   */
  private LayoutPreLoginABinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appLogo,
      @NonNull ImageView background, @NonNull ImageView bgGradient, @NonNull View bgOverlay,
      @Nullable Button buttonJoin, @NonNull Button buttonLogin,
      @Nullable Button buttonLoginWithPlayApp, @NonNull Guideline guidelineBgBottom,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull AppCompatTextView labelAppInfo, @Nullable AppCompatTextView labelPlayAppInfo,
      @NonNull AppCompatTextView labelWowInfo, @NonNull AppCompatTextView labelWowMemberOnly,
      @NonNull ConstraintLayout layout) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.background = background;
    this.bgGradient = bgGradient;
    this.bgOverlay = bgOverlay;
    this.buttonJoin = buttonJoin;
    this.buttonLogin = buttonLogin;
    this.buttonLoginWithPlayApp = buttonLoginWithPlayApp;
    this.guidelineBgBottom = guidelineBgBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.labelAppInfo = labelAppInfo;
    this.labelPlayAppInfo = labelPlayAppInfo;
    this.labelWowInfo = labelWowInfo;
    this.labelWowMemberOnly = labelWowMemberOnly;
    this.layout = layout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreLoginABinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to build the root's layout params;
    // the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreLoginABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root, not the parent;
    // attaching, if asked, happens just below.
    View root = inflater.inflate(R.layout.layout_pre_login_a, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreLoginABinding bind(@NonNull View rootView) {
    // Breaks out at the first missing required view and reports its ID.
    int id;
    // Required lookups set id before searching, so a break leaves id on the absent view. Optional
    // lookups below pass their ID directly and leave id as it was.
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

      id = R.id.bgGradient;
      ImageView bgGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgGradient == null) {
        break missingId;
      }

      id = R.id.bgOverlay;
      View bgOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bgOverlay == null) {
        break missingId;
      }

      // Optional: there is no null check, so a missing buttonJoin yields a null field instead of
      // an exception.
      Button buttonJoin = ViewBindings.findChildViewById(rootView, R.id.buttonJoin);

      id = R.id.buttonLogin;
      Button buttonLogin = ViewBindings.findChildViewById(rootView, id);
      if (buttonLogin == null) {
        break missingId;
      }

      // Optional in the same way as buttonJoin.
      Button buttonLoginWithPlayApp = ViewBindings.findChildViewById(rootView, R.id.buttonLoginWithPlayApp);

      id = R.id.guidelineBgBottom;
      Guideline guidelineBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBgBottom == null) {
        break missingId;
      }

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

      // Optional; a null result is stored as is.
      AppCompatTextView labelPlayAppInfo = ViewBindings.findChildViewById(rootView, R.id.labelPlayAppInfo);

      id = R.id.labelWowInfo;
      AppCompatTextView labelWowInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelWowInfo == null) {
        break missingId;
      }

      id = R.id.labelWowMemberOnly;
      AppCompatTextView labelWowMemberOnly = ViewBindings.findChildViewById(rootView, id);
      if (labelWowMemberOnly == null) {
        break missingId;
      }

      // Casts the root rather than searching for it, so a root that is not a ConstraintLayout
      // throws ClassCastException here, after every required view has been found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      return new LayoutPreLoginABinding((ConstraintLayout) rootView, appLogo, background,
          bgGradient, bgOverlay, buttonJoin, buttonLogin, buttonLoginWithPlayApp,
          guidelineBgBottom, guidelineLeft, guidelineRight, labelAppInfo, labelPlayAppInfo,
          labelWowInfo, labelWowMemberOnly, layout);
    }
    // Reached only through a break, with id holding the first missing required view in lookup
    // order. For example, if buttonLogin and labelWowInfo are both absent, buttonLogin is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
