/*
 * Gives typed access to the dialog_input_pin layout: a PinView for entering the code, title,
 * action and error texts, action and cancel images, a divider and two guidelines. The inflate
 * overloads create the view tree and pass its root to bind. bind resolves the nine required
 * children in order and stops at the first one that is absent. The root is cast to
 * ConstraintLayout only when the binding is constructed, after every child has been found.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chaos.view.PinView;
import com.telvilia.mobile.play.R;

public final class DialogInputPinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class at the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final ImageView imgCancel;

  /**
   * The lookup result is assigned to PinView, so the view at the input id must be of that class or
   * a subclass.
   */
  @NonNull
  public final PinView input;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final TextView txtTitle;

  private DialogInputPinBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView imgAction, @NonNull ImageView imgCancel, @NonNull PinView input,
      @NonNull TextView txtAction, @NonNull TextView txtError, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imgAction = imgAction;
    this.imgCancel = imgCancel;
    this.input = input;
    this.txtAction = txtAction;
    this.txtError = txtError;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view unattached.
   */
  @NonNull
  public static DialogInputPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is always passed, the parent only shapes the root's layout params; attaching
    // happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_input_pin, parent, false);
    // A true flag with a null parent is not allowed, as addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputPinBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its id first, so a break out of this block leaves the failing id for the
    // message below.
    missingId: {
      id = R.id.divider;
      // Only descendants of rootView are searched; a null result means the layout has no view with
      // this id.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.imgAction;
      ImageView imgAction = ViewBindings.findChildViewById(rootView, id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.imgCancel;
      ImageView imgCancel = ViewBindings.findChildViewById(rootView, id);
      if (imgCancel == null) {
        break missingId;
      }

      id = R.id.input;
      PinView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.txtAction;
      TextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast happens only here, after all lookups. A root that holds every child but is
      // not a ConstraintLayout fails with ClassCastException rather than the missing-view error.
      return new DialogInputPinBinding((ConstraintLayout) rootView, divider, guidelineLeft,
          guidelineRight, imgAction, imgCancel, input, txtAction, txtError, txtTitle);
    }
    // For example, if txtError is missing, id holds R.id.txtError and getResourceName gives a
    // package:type/entry name ending in id/txtError.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning a binding with gaps. txtTitle is not checked once an earlier
    // view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
