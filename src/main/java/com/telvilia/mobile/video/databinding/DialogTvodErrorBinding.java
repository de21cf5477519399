/*
 * Gives typed access to the views of the dialog_tvod_error layout: a title, a message, one action
 * button, a close icon, and the guidelines and barrier the layout uses. Both inflate methods build
 * the tree and pass its root to bind. bind finds each required view in a fixed order, failing on
 * the first one that is absent, and then builds the binding. Once built, the fields are final, so
 * the binding stays tied to the views found at bind time.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class DialogTvodErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierButtons;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * bind sets this to the root view, not to a separate child, so it and getRoot return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Reachable only from bind, which passes non-null views for every parameter.
   */
  private DialogTvodErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierButtons, @NonNull ImageView closeButton,
      @NonNull MaterialButton actionButton, @NonNull ConstraintLayout contentLayout,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull TextView messageTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.barrierButtons = barrierButtons;
    this.closeButton = closeButton;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTvodErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root is detached and carries no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTvodErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater and done by addView below; attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.dialog_tvod_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTvodErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so when a check breaks out, it names the view that was
    // not found. Later views are never searched.
    missingId: {
      id = R.id.barrierButtons;
      Barrier barrierButtons = ViewBindings.findChildViewById(rootView, id);
      if (barrierButtons == null) {
        break missingId;
      }

      // The view under btnClose is typed as an ImageView here, while the action button is a
      // MaterialButton.
      id = R.id.btnClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.buttonAction;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // A plain cast of the root. A non-ConstraintLayout root throws ClassCastException here
      // rather than reaching the missing-view message.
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

      id = R.id.textMessage;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      // Example: a root missing only textTitle gets through six lookups, then breaks here with id
      // = R.id.textTitle.
      id = R.id.textTitle;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new DialogTvodErrorBinding((ConstraintLayout) rootView, barrierButtons, closeButton,
          actionButton, contentLayout, leftGuideline, rightGuideline, messageTextView,
          titleTextView);
    }
    // Runs only after a break; the message ends with the full resource name for the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
