/*
 * Binds the dialog_refund_request_reason layout to typed fields: a title, a scroll view, four
 * reason checkboxes, two action buttons, a barrier and two guidelines. The root itself is exposed
 * both through getRoot and as container. The inflate overloads create the tree and pass the root
 * to bind, which checks the required children one by one in a fixed order. It constructs the
 * binding only after all eleven are found; the first missing id aborts with an exception naming
 * that id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class DialogRefundRequestReasonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierButtons;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final MaterialButton buttonAction2;

  /**
   * The four checkboxes are separate fields rather than a collection, each needing its own id.
   * Nothing in this class relates their checked states.
   */
  @NonNull
  public final MaterialCheckBox cbReason1;

  @NonNull
  public final MaterialCheckBox cbReason2;

  @NonNull
  public final MaterialCheckBox cbReason3;

  @NonNull
  public final MaterialCheckBox cbReason4;

  /**
   * Same object as the root; bind fills it by casting rather than searching.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ScrollView infoContainer;

  @NonNull
  public final TextView txtTitle;

  /**
   * Called only from bind, with every argument already checked for null.
   */
  private DialogRefundRequestReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButtons, @NonNull MaterialButton buttonAction,
      @NonNull MaterialButton buttonAction2, @NonNull MaterialCheckBox cbReason1,
      @NonNull MaterialCheckBox cbReason2, @NonNull MaterialCheckBox cbReason3,
      @NonNull MaterialCheckBox cbReason4, @NonNull ConstraintLayout container,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ScrollView infoContainer, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.barrierButtons = barrierButtons;
    this.buttonAction = buttonAction;
    this.buttonAction2 = buttonAction2;
    this.cbReason1 = cbReason1;
    this.cbReason2 = cbReason2;
    this.cbReason3 = cbReason3;
    this.cbReason4 = cbReason4;
    this.container = container;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.infoContainer = infoContainer;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result.
   */
  @NonNull
  public static DialogRefundRequestReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefundRequestReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so the parent only provides layout params; attaching
    // is handled below.
    View root = inflater.inflate(R.layout.dialog_refund_request_reason, parent, false);
    // Passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefundRequestReasonBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of this labeled block leaves the failing
    // id for the message.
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

      id = R.id.cbReason1;
      // The checkboxes are resolved in numeric order, so a missing cbReason2 stops the search
      // before cbReason3 and cbReason4 are tried.
      MaterialCheckBox cbReason1 = ViewBindings.findChildViewById(rootView, id);
      if (cbReason1 == null) {
        break missingId;
      }

      id = R.id.cbReason2;
      MaterialCheckBox cbReason2 = ViewBindings.findChildViewById(rootView, id);
      if (cbReason2 == null) {
        break missingId;
      }

      id = R.id.cbReason3;
      MaterialCheckBox cbReason3 = ViewBindings.findChildViewById(rootView, id);
      if (cbReason3 == null) {
        break missingId;
      }

      id = R.id.cbReason4;
      MaterialCheckBox cbReason4 = ViewBindings.findChildViewById(rootView, id);
      if (cbReason4 == null) {
        break missingId;
      }

      // No null check here because the root is used directly. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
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

      id = R.id.infoContainer;
      ScrollView infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All eleven lookups have succeeded by now. The root is cast again, so rootView and
      // container hold the same view.
      return new DialogRefundRequestReasonBinding((ConstraintLayout) rootView, barrierButtons,
          buttonAction, buttonAction2, cbReason1, cbReason2, cbReason3, cbReason4, container,
          guidelineLeft, guidelineRight, infoContainer, txtTitle);
    }
    // For example, if cbReason3 is absent, cbReason1 and cbReason2 were found, id holds
    // R.id.cbReason3, and the resolved name ends in id/cbReason3.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding. Views after the first missing one are never
    // checked, so the message names exactly one id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
