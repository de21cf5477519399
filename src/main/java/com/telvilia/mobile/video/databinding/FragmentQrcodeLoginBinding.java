/*
 * Holds direct references to the views of the fragment_qrcode_login layout so callers can reach
 * them without repeated lookups. inflate builds the layout from a LayoutInflater and hands its
 * root to bind. bind looks up each required child by id in a fixed order. If one is absent, it
 * stops and throws an exception naming that view. Otherwise it passes all of the views to the
 * private constructor. Every field except barrierRight is checked non-null before construction,
 * and the layout's root must be a ConstraintLayout because bind casts it to that type.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * Instances are created only through bind, because the constructor is private, so every required
 * field has already passed its null check.
 */
public final class FragmentQrcodeLoginBinding implements ViewBinding {
  /**
   * The layout's outermost view, the same object that was passed to bind, kept private and exposed
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the only view the layout may lack, so callers must null-check it before use.
   */
  @Nullable
  public final Barrier barrierRight;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ImageView imgQrCodeNewCode;

  @NonNull
  public final ImageView imgTvCodeNewCode;

  @NonNull
  public final ConstraintLayout layoutQrCodeExpired;

  @NonNull
  public final ConstraintLayout layoutQrCodeNewCode;

  @NonNull
  public final ConstraintLayout layoutTvCode;

  @NonNull
  public final ConstraintLayout layoutTvCodeNewCode;

  @NonNull
  public final View lineExpired;

  @NonNull
  public final View lineTvExpired;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final TextView txtInstructLine1;

  @NonNull
  public final TextView txtInstructLine2;

  @NonNull
  public final TextView txtInstructLine3;

  @NonNull
  public final TextView txtInstructLine4;

  @NonNull
  public final TextView txtPinCode;

  @NonNull
  public final TextView txtQrCodeExpired;

  @NonNull
  public final TextView txtQrCodeNewCode;

  @NonNull
  public final TextView txtTvCodeExpired;

  @NonNull
  public final TextView txtTvCodeNewCode;

  /**
   * Stores the views exactly as given; bind, its only caller here, has already checked the
   * non-null views.
   */
  private FragmentQrcodeLoginBinding(@NonNull ConstraintLayout rootView,
      @Nullable Barrier barrierRight, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView imgQrCode,
      @NonNull ImageView imgQrCodeNewCode, @NonNull ImageView imgTvCodeNewCode,
      @NonNull ConstraintLayout layoutQrCodeExpired,
      @NonNull ConstraintLayout layoutQrCodeNewCode, @NonNull ConstraintLayout layoutTvCode,
      @NonNull ConstraintLayout layoutTvCodeNewCode, @NonNull View lineExpired,
      @NonNull View lineTvExpired, @NonNull ProgressBar progressLoading,
      @NonNull ConstraintLayout toolbarContainer, @NonNull TextView txtInstructLine1,
      @NonNull TextView txtInstructLine2, @NonNull TextView txtInstructLine3,
      @NonNull TextView txtInstructLine4, @NonNull TextView txtPinCode,
      @NonNull TextView txtQrCodeExpired, @NonNull TextView txtQrCodeNewCode,
      @NonNull TextView txtTvCodeExpired, @NonNull TextView txtTvCodeNewCode) {
    this.rootView = rootView;
    this.barrierRight = barrierRight;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imgQrCode = imgQrCode;
    this.imgQrCodeNewCode = imgQrCodeNewCode;
    this.imgTvCodeNewCode = imgTvCodeNewCode;
    this.layoutQrCodeExpired = layoutQrCodeExpired;
    this.layoutQrCodeNewCode = layoutQrCodeNewCode;
    this.layoutTvCode = layoutTvCode;
    this.layoutTvCodeNewCode = layoutTvCodeNewCode;
    this.lineExpired = lineExpired;
    this.lineTvExpired = lineTvExpired;
    this.progressLoading = progressLoading;
    this.toolbarContainer = toolbarContainer;
    this.txtInstructLine1 = txtInstructLine1;
    this.txtInstructLine2 = txtInstructLine2;
    this.txtInstructLine3 = txtInstructLine3;
    this.txtInstructLine4 = txtInstructLine4;
    this.txtPinCode = txtPinCode;
    this.txtQrCodeExpired = txtQrCodeExpired;
    this.txtQrCodeNewCode = txtQrCodeNewCode;
    this.txtTvCodeExpired = txtTvCodeExpired;
    this.txtTvCodeNewCode = txtTvCodeNewCode;
  }

  /**
   * Returns the root typed as ConstraintLayout, the type bind cast it to, so callers need no cast
   * of their own.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentQrcodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrcodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // and its cast need; the parent is still passed so it can supply layout params, and attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.fragment_qrcode_login, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's root ConstraintLayout; any other root type fails with
   * ClassCastException at the final cast, after all the lookups have succeeded.
   */
  @NonNull
  public static FragmentQrcodeLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    // The barrier is optional and may be null.
    Barrier barrierRight = ViewBindings.findChildViewById(rootView, R.id.barrierRight);
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      // Only the first missing view is reported. For example, if guidelineLeft is found but
      // guidelineRight is not, id is R.id.guidelineRight when the block exits, and the message
      // names that id.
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

      // The resource id is spelled imgQRCode while the field is imgQrCode; ids are case-sensitive,
      // so renaming the layout id without matching this spelling breaks the lookup.
      id = R.id.imgQRCode;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.imgQrCodeNewCode;
      ImageView imgQrCodeNewCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCodeNewCode == null) {
        break missingId;
      }

      id = R.id.imgTvCodeNewCode;
      ImageView imgTvCodeNewCode = ViewBindings.findChildViewById(rootView, id);
      if (imgTvCodeNewCode == null) {
        break missingId;
      }

      id = R.id.layoutQrCodeExpired;
      ConstraintLayout layoutQrCodeExpired = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrCodeExpired == null) {
        break missingId;
      }

      id = R.id.layoutQrCodeNewCode;
      ConstraintLayout layoutQrCodeNewCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrCodeNewCode == null) {
        break missingId;
      }

      id = R.id.layoutTvCode;
      ConstraintLayout layoutTvCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutTvCode == null) {
        break missingId;
      }

      id = R.id.layoutTvCodeNewCode;
      ConstraintLayout layoutTvCodeNewCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutTvCodeNewCode == null) {
        break missingId;
      }

      id = R.id.lineExpired;
      View lineExpired = ViewBindings.findChildViewById(rootView, id);
      if (lineExpired == null) {
        break missingId;
      }

      id = R.id.lineTvExpired;
      View lineTvExpired = ViewBindings.findChildViewById(rootView, id);
      if (lineTvExpired == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.txtInstructLine1;
      TextView txtInstructLine1 = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructLine1 == null) {
        break missingId;
      }

      id = R.id.txtInstructLine2;
      TextView txtInstructLine2 = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructLine2 == null) {
        break missingId;
      }

      id = R.id.txtInstructLine3;
      TextView txtInstructLine3 = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructLine3 == null) {
        break missingId;
      }

      id = R.id.txtInstructLine4;
      TextView txtInstructLine4 = ViewBindings.findChildViewById(rootView, id);
      if (txtInstructLine4 == null) {
        break missingId;
      }

      id = R.id.txtPinCode;
      TextView txtPinCode = ViewBindings.findChildViewById(rootView, id);
      if (txtPinCode == null) {
        break missingId;
      }

      id = R.id.txtQrCodeExpired;
      TextView txtQrCodeExpired = ViewBindings.findChildViewById(rootView, id);
      if (txtQrCodeExpired == null) {
        break missingId;
      }

      id = R.id.txtQrCodeNewCode;
      TextView txtQrCodeNewCode = ViewBindings.findChildViewById(rootView, id);
      if (txtQrCodeNewCode == null) {
        break missingId;
      }

      id = R.id.txtTvCodeExpired;
      TextView txtTvCodeExpired = ViewBindings.findChildViewById(rootView, id);
      if (txtTvCodeExpired == null) {
        break missingId;
      }

      id = R.id.txtTvCodeNewCode;
      TextView txtTvCodeNewCode = ViewBindings.findChildViewById(rootView, id);
      if (txtTvCodeNewCode == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null; the nullable barrier is passed
      // through as found.
      return new FragmentQrcodeLoginBinding((ConstraintLayout) rootView, barrierRight,
          guidelineLeft, guidelineRight, imgQrCode, imgQrCodeNewCode, imgTvCodeNewCode,
          layoutQrCodeExpired, layoutQrCodeNewCode, layoutTvCode, layoutTvCodeNewCode, lineExpired,
          lineTvExpired, progressLoading, toolbarContainer, txtInstructLine1, txtInstructLine2,
          txtInstructLine3, txtInstructLine4, txtPinCode, txtQrCodeExpired, txtQrCodeNewCode,
          txtTvCodeExpired, txtTvCodeNewCode);
    }
    // getResourceName gives the id's full package:type/entry name, so the message is readable
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view therefore fails here at bind time, not later when the field
    // is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
