/*
 * Connects the dialog_info_with_terms layout to typed fields for its title, subtitle and terms
 * text, two PlayActionButton instances, and the guidelines and barrier that shape it. inflate
 * builds the view tree and hands its root to bind. bind looks up each required child by id in a
 * fixed order and constructs the binding only after all of them are found. A missing child stops
 * the lookup at that point and raises an exception carrying the resource name of the failed id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.PlayActionButton;

public final class DialogInfoWithTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierButtons;

  /**
   * Typed as PlayActionButton, so if the view at this id is of another class, the assignment in
   * bind throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final PlayActionButton buttonAction;

  @NonNull
  public final PlayActionButton buttonAction2;

  /**
   * Refers to the root itself rather than a child; bind fills it by casting the root.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final TextView txtSubTitle;

  @NonNull
  public final TextView txtTerms;

  @NonNull
  public final TextView txtTitle;

  private DialogInfoWithTermsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButtons, @NonNull PlayActionButton buttonAction,
      @NonNull PlayActionButton buttonAction2, @NonNull ConstraintLayout container,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull TextView txtSubTitle, @NonNull TextView txtTerms, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.barrierButtons = barrierButtons;
    this.buttonAction = buttonAction;
    this.buttonAction2 = buttonAction2;
    this.container = container;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.txtSubTitle = txtSubTitle;
    this.txtTerms = txtTerms;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching.
   */
  @NonNull
  public static DialogInfoWithTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInfoWithTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so a non-null parent only lends layout params here and the
    // view is attached below if requested.
    View root = inflater.inflate(R.layout.dialog_info_with_terms, parent, false);
    // Passing true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInfoWithTermsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the shared error path; success returns from
    // inside it.
    missingId: {
      id = R.id.barrierButtons;
      Barrier barrierButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtons == null) {
        break missingId;
      }

      id = R.id.buttonAction;
      // The generic return is inferred as PlayActionButton, so the cast is checked at this
      // assignment.
      PlayActionButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonAction2;
      PlayActionButton buttonAction2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction2 == null) {
        break missingId;
      }

      // Taken from the root without a lookup; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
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

      id = R.id.txtSubTitle;
      TextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = R.id.txtTerms;
      TextView txtTerms = ViewBindings.findChildViewById(rootView, id);
      if (txtTerms == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All eight lookups have returned views by this point, so every constructor argument is
      // non-null.
      return new DialogInfoWithTermsBinding((ConstraintLayout) rootView, barrierButtons,
          buttonAction, buttonAction2, container, guidelineLeft, guidelineRight, txtSubTitle,
          txtTerms, txtTitle);
    }
    // For example, if txtTerms is missing, the two guidelines and txtSubTitle were already found,
    // id holds R.id.txtTerms, and the resolved name ends in id/txtTerms.
    String missingId = rootView.getResources().getResourceName(id);
    // txtTitle is never searched after an earlier miss, so the message names only the first
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
