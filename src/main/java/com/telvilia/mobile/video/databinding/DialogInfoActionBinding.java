/*
 * Binds the views of the dialog_info_action layout to typed fields, so callers can reach the
 * title, content text, scroll area, checkbox, two buttons, two images and layout guides without
 * repeated lookups. Both inflate overloads end in bind, and callers can also pass an already
 * inflated root straight to bind. bind searches the root's descendants for each required id in a
 * fixed order and builds the binding only when every one is found. The first absent id ends the
 * search with an exception that names it.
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
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Holds one final reference per required view. Instances come only from bind, because the
 * constructor is private.
 */
public final class DialogInfoActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierButtons;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final MaterialButton buttonAction2;

  /**
   * Same object as the root view, because bind casts the root into this field instead of searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView imgCancel;

  @NonNull
  public final ImageView imgTop;

  @NonNull
  public final MaterialCheckBox infoCheckbox;

  @NonNull
  public final ScrollView infoContainer;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  private DialogInfoActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButtons, @NonNull MaterialButton buttonAction,
      @NonNull MaterialButton buttonAction2, @NonNull ConstraintLayout container,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView imgCancel, @NonNull ImageView imgTop,
      @NonNull MaterialCheckBox infoCheckbox, @NonNull ScrollView infoContainer,
      @NonNull TextView txtContent, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.barrierButtons = barrierButtons;
    this.buttonAction = buttonAction;
    this.buttonAction2 = buttonAction2;
    this.container = container;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.imgCancel = imgCancel;
    this.imgTop = imgTop;
    this.infoCheckbox = infoCheckbox;
    this.infoContainer = infoContainer;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no parent-derived layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogInfoActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because the view is then added to
   * it directly.
   */
  @NonNull
  public static DialogInfoActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so a parent only supplies layout params for the root,
    // and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_info_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the same required-view checks apply whether the layout was
    // inflated here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static DialogInfoActionBinding bind(@NonNull View rootView) {
    // Set just before each search, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Breaking out of this labeled block is the only way to reach the error path; a full pass
    // returns from inside it.
    missingId: {
      id = R.id.barrierButtons;
      // findChildViewById searches only the root's descendants and returns null when nothing
      // matches; the root itself is not examined.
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

      // The root doubles as the container, so this cast has no null check and throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      id = R.id.infoCheckbox;
      MaterialCheckBox infoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (infoCheckbox == null) {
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

      // Reached only when all eleven lookups succeeded. The root is cast again for the private
      // field, so rootView and container are one object.
      return new DialogInfoActionBinding((ConstraintLayout) rootView, barrierButtons,
          buttonAction, buttonAction2, container, guidelineLeft, guidelineRight, imgCancel, imgTop,
          infoCheckbox, infoContainer, txtContent, txtTitle);
    }
    // For example, if imgTop is absent, id still holds R.id.imgTop, and getResourceName turns it
    // into a package:type/entry string ending in id/imgTop.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding. Lookups after the first missing view
    // are never tried, so only one missing id is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
