/*
 * Inflates or wraps the dialog_confirm_cancel_sign_up view tree and keeps final references to its
 * root and the views inside it: a barrier, two MaterialButtons, two guidelines, two images, a
 * ScrollView and two text views. The inflate overloads both delegate to bind, which checks the
 * children in a fixed order and is the only caller of the private constructor. The root is stored
 * twice, once as the private root and once as the public layout field, and both point at the same
 * object. If any looked-up child is absent, bind throws and no binding is made.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

public final class DialogConfirmCancelSignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Barrier barrierButtons;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final MaterialButton buttonAction2;

  /**
   * Not a looked-up child: bind fills it with rootView itself, so it is the same instance getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final ScrollView infoContainer;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  /**
   * Receives rootView twice, as root and as layout; only bind calls this, after every lookup
   * succeeded.
   */
  private DialogConfirmCancelSignUpBinding(@NonNull ConstraintLayout root,
      @NonNull Barrier barrierButtons, @NonNull MaterialButton buttonAction,
      @NonNull MaterialButton buttonAction2, @NonNull ConstraintLayout layout,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView imgCancel, @NonNull ImageView imgTop, @NonNull ScrollView infoContainer,
      @NonNull TextView txtContent, @NonNull TextView txtTitle) {
    this.root = root;
    this.barrierButtons = barrierButtons;
    this.buttonAction = buttonAction;
    this.buttonAction2 = buttonAction2;
    this.layout = layout;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imgCancel = imgCancel;
    this.imgTop = imgTop;
    this.infoContainer = infoContainer;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogConfirmCancelSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmCancelSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params; attaching separately keeps the
    // returned view the layout root, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirm_cancel_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmCancelSignUpBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.barrierButtons;
      Barrier barrierButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtons == null) {
        break missingId;
      }

      id = R.id.buttonAction;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonAction2;
      MaterialButton buttonAction2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction2 == null) {
        break missingId;
      }

      // No lookup is made for the root, so this step cannot break out; if the root is not a
      // ConstraintLayout the cast throws ClassCastException here, which means a missing barrier or
      // button is still reported before a wrong root type.
      ConstraintLayout layout = (ConstraintLayout) rootView;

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

      id = R.id.imgCancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.imgTop;
      ImageView imgTop = ViewBindings.findChildViewById(rootView, id);
      if (imgTop == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ScrollView infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // This second cast of the same rootView yields the same object as layout.
      return new DialogConfirmCancelSignUpBinding((ConstraintLayout) rootView, barrierButtons,
          buttonAction, buttonAction2, layout, guidelineLeft, guidelineRight, imgCancel, imgTop,
          infoContainer, txtContent, txtTitle);
    }
    // id holds the last lookup attempted, which is the failing one; a tree missing infoContainer
    // passes the eight views before it, so the message ends in the resource name for
    // R.id.infoContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
