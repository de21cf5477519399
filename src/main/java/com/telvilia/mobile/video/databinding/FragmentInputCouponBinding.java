/*
 * Binds the coupon entry layout under a ConstraintLayout root: a title, a PlayTextInputLayout, a
 * call-to-action Button, a close ImageButton and two guidelines. The inflate overloads build
 * R.layout.fragment_input_coupon and pass it to bind. bind resolves the six child views in order
 * and constructs the binding only once all are present, otherwise throwing with the absent view's
 * resource name.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.PlayTextInputLayout;

public final class FragmentInputCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final Button buttonCta;

  /**
   * Two Guideline helpers, left and right, which ConstraintLayout uses for positioning; they draw
   * nothing but are still mandatory for bind to succeed.
   */
  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final PlayTextInputLayout inputCodeText;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Only bind calls this, after every lookup succeeded.
   */
  private FragmentInputCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonClose, @NonNull Button buttonCta, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull PlayTextInputLayout inputCodeText,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonCta = buttonCta;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.inputCodeText = inputCodeText;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root has no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_coupon, parent, false);
    // Adding the view manually after inflating with attachToRoot false keeps root pointing at the
    // layout's own top view; a null parent here throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputCouponBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.buttonClose;
      // Casts here are explicit; a view of a different type under this ID throws
      // ClassCastException instead of the NullPointerException below.
      ImageButton buttonClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonCta;
      Button buttonCta = (Button) ViewBindings.findChildViewById(rootView, id);
      if (buttonCta == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.inputCodeText;
      // Lookup order decides which ID is reported when several views are absent: if both
      // inputCodeText and textTitle were absent, only inputCodeText is named.
      PlayTextInputLayout inputCodeText = (PlayTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputCodeText == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new FragmentInputCouponBinding((ConstraintLayout) rootView, buttonClose, buttonCta,
          guidelineLeft, guidelineRight, inputCodeText, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
