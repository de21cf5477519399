/*
 * Gives typed access to the views of the dialog_tvod_confirmation layout: two buttons, a title and
 * message, a scroll container, and the guidelines and barrier that position them. Callers either
 * inflate the layout, which always ends in bind, or call bind on a root they already have. bind
 * checks every required child in a fixed order and builds the binding only if all are present.
 * Otherwise it throws, naming the first absent id. Fields are final and assigned once, so a
 * binding never points at a different view later.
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

public final class DialogTvodConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierButtons;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final MaterialButton secondaryActionButton;

  /**
   * Holds the root view again rather than a separate child; bind passes the same object as both
   * rootView and contentLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ScrollView infoContainer;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * has returned non-null.
   */
  private DialogTvodConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButtons, @NonNull MaterialButton actionButton,
      @NonNull MaterialButton secondaryActionButton, @NonNull ConstraintLayout contentLayout,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull ScrollView infoContainer, @NonNull TextView messageTextView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.barrierButtons = barrierButtons;
    this.actionButton = actionButton;
    this.secondaryActionButton = secondaryActionButton;
    this.contentLayout = contentLayout;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.infoContainer = infoContainer;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTvodConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root has no container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTvodConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false and the attach is done by hand, so a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_tvod_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTvodConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Every failed check breaks out of this block with id still set to the view just searched.
    // Only the first missing view in this order is reported, even if several are absent.
    missingId: {
      id = R.id.barrierButtons;
      Barrier barrierButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtons == null) {
        break missingId;
      }

      // The field names do not match the layout ids: actionButton comes from buttonAction and
      // secondaryActionButton from buttonAction2.
      id = R.id.buttonAction;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.buttonAction2;
      MaterialButton secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      // The cast needs no lookup, so it cannot trigger the missing-view path; a root of another
      // type throws ClassCastException here.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.guidelineLeft;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      ScrollView infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // Example: a root with all views but txtTitle passes seven lookups, then breaks here with id
      // = R.id.txtTitle.
      id = R.id.txtTitle;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root cast is repeated for the rootView argument; it cannot fail at this point because
      // the same cast already succeeded above.
      return new DialogTvodConfirmationBinding((ConstraintLayout) rootView, barrierButtons,
          actionButton, secondaryActionButton, contentLayout, leftGuideline, rightGuideline,
          infoContainer, messageTextView, titleTextView);
    }
    // getResourceName turns the numeric id into its full resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
