/*
 * Binds the chat report reason dialog layout into one object: a ConstraintLayout root with a
 * barrier, two MaterialButton views, four MaterialRadioButton views, two guidelines, a ScrollView
 * and a title text view. inflate builds the view tree and delegates to bind. bind finds eleven
 * children by id, one after another, and reuses the root as layout. It either returns a binding
 * with all fields set or throws naming the first child that was absent. The binding only holds
 * references to the views; it stores no radio button state of its own.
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
import com.google.android.material.radiobutton.MaterialRadioButton;

public final class DialogChatReportReasonBinding implements ViewBinding {
  /**
   * Layout root, shared with the layout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierButtons;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final MaterialButton buttonAction2;

  /**
   * Each of the four reason radio buttons is a separate field. The binding does not group them, so
   * reading or changing their checked state means working with each view.
   */
  @NonNull
  public final MaterialRadioButton cbReasonHarassing;

  @NonNull
  public final MaterialRadioButton cbReasonInappropriate;

  @NonNull
  public final MaterialRadioButton cbReasonSpam;

  @NonNull
  public final MaterialRadioButton cbReasonSuspicious;

  /**
   * Assigned the root itself in bind, so it is never a separate child view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ScrollView infoContainer;

  @NonNull
  public final TextView txtTitle;

  private DialogChatReportReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButtons, @NonNull MaterialButton buttonAction,
      @NonNull MaterialButton buttonAction2, @NonNull MaterialRadioButton cbReasonHarassing,
      @NonNull MaterialRadioButton cbReasonInappropriate, @NonNull MaterialRadioButton cbReasonSpam,
      @NonNull MaterialRadioButton cbReasonSuspicious, @NonNull ConstraintLayout layout,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ScrollView infoContainer, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.barrierButtons = barrierButtons;
    this.buttonAction = buttonAction;
    this.buttonAction2 = buttonAction2;
    this.cbReasonHarassing = cbReasonHarassing;
    this.cbReasonInappropriate = cbReasonInappropriate;
    this.cbReasonSpam = cbReasonSpam;
    this.cbReasonSuspicious = cbReasonSuspicious;
    this.layout = layout;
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

  @NonNull
  public static DialogChatReportReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatReportReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; the manual addView keeps bind's argument as the
    // layout root. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_chat_report_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatReportReasonBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the view being searched for. On a null result the break
    // carries that id to the error message.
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

      id = R.id.cbReasonHarassing;
      MaterialRadioButton cbReasonHarassing = ViewBindings.findChildViewById(rootView, id);
      if (cbReasonHarassing == null) {
        break missingId;
      }

      id = R.id.cbReasonInappropriate;
      MaterialRadioButton cbReasonInappropriate = ViewBindings.findChildViewById(rootView, id);
      if (cbReasonInappropriate == null) {
        break missingId;
      }

      id = R.id.cbReasonSpam;
      MaterialRadioButton cbReasonSpam = ViewBindings.findChildViewById(rootView, id);
      if (cbReasonSpam == null) {
        break missingId;
      }

      id = R.id.cbReasonSuspicious;
      MaterialRadioButton cbReasonSuspicious = ViewBindings.findChildViewById(rootView, id);
      if (cbReasonSuspicious == null) {
        break missingId;
      }

      // Not searched for and id left unchanged: the root is cast directly, and a
      // non-ConstraintLayout root throws ClassCastException here.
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

      // Reached only when all eleven lookups succeed, so every constructor argument is non-null.
      return new DialogChatReportReasonBinding((ConstraintLayout) rootView, barrierButtons,
          buttonAction, buttonAction2, cbReasonHarassing, cbReasonInappropriate, cbReasonSpam,
          cbReasonSuspicious, layout, guidelineLeft, guidelineRight, infoContainer, txtTitle);
    }
    // Example: with cbReasonSpam and txtTitle both missing, the lookup breaks at cbReasonSpam, and
    // only its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
