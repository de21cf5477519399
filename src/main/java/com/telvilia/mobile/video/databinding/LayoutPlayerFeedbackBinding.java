/*
 * Holds typed references to the views of the player feedback layout so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods or pass an already inflated view to bind. Both paths end in bind, which looks up each
 * required child by ID in a fixed order and builds the instance only when all nine are found. The
 * first missing child stops the lookup and raises NullPointerException naming that ID. The root is
 * cast to ConstraintLayout, so a view of another type fails with ClassCastException.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutPlayerFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonBackToPlayer;

  @NonNull
  public final AppCompatTextView buttonDone;

  @NonNull
  public final MaterialButton buttonSubmitFeedback;

  @NonNull
  public final ConstraintLayout containerFeedbackSubmissionResult;

  @NonNull
  public final RecyclerView listIssue;

  @NonNull
  public final AppCompatTextView textDesc;

  @NonNull
  public final AppCompatTextView textSubmitTitle;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final ProgressBar viewFeedbackSubmissionLoading;

  private LayoutPlayerFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonBackToPlayer, @NonNull AppCompatTextView buttonDone,
      @NonNull MaterialButton buttonSubmitFeedback,
      @NonNull ConstraintLayout containerFeedbackSubmissionResult,
      @NonNull RecyclerView listIssue, @NonNull AppCompatTextView textDesc,
      @NonNull AppCompatTextView textSubmitTitle, @NonNull AppCompatTextView textTitle,
      @NonNull ProgressBar viewFeedbackSubmissionLoading) {
    this.rootView = rootView;
    this.buttonBackToPlayer = buttonBackToPlayer;
    this.buttonDone = buttonDone;
    this.buttonSubmitFeedback = buttonSubmitFeedback;
    this.containerFeedbackSubmissionResult = containerFeedbackSubmissionResult;
    this.listIssue = listIssue;
    this.textDesc = textDesc;
    this.textSubmitTitle = textSubmitTitle;
    this.textTitle = textTitle;
    this.viewFeedbackSubmissionLoading = viewFeedbackSubmissionLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent even when not attaching so the inflater can build layout params for the root
    // from it; attaching is left to the next step.
    View root = inflater.inflate(R.layout.layout_player_feedback, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerFeedbackBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the ID that was not
    // found.
    int id;
    // Any break out of this block skips the constructor and falls through to the throw below; only
    // a full run of successful lookups returns.
    missingId: {
      id = R.id.buttonBackToPlayer;
      // Searches the root's descendants, not the root itself, and returns null when no descendant
      // has this ID.
      MaterialButton buttonBackToPlayer = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToPlayer == null) {
        break missingId;
      }

      id = R.id.buttonDone;
      AppCompatTextView buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.buttonSubmitFeedback;
      MaterialButton buttonSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.containerFeedbackSubmissionResult;
      ConstraintLayout containerFeedbackSubmissionResult = ViewBindings.findChildViewById(rootView, id);
      if (containerFeedbackSubmissionResult == null) {
        break missingId;
      }

      id = R.id.listIssue;
      RecyclerView listIssue = ViewBindings.findChildViewById(rootView, id);
      if (listIssue == null) {
        break missingId;
      }

      id = R.id.textDesc;
      AppCompatTextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.textSubmitTitle;
      AppCompatTextView textSubmitTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubmitTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.viewFeedbackSubmissionLoading;
      ProgressBar viewFeedbackSubmissionLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedbackSubmissionLoading == null) {
        break missingId;
      }

      return new LayoutPlayerFeedbackBinding((ConstraintLayout) rootView, buttonBackToPlayer,
          buttonDone, buttonSubmitFeedback, containerFeedbackSubmissionResult, listIssue, textDesc,
          textSubmitTitle, textTitle, viewFeedbackSubmissionLoading);
    }
    // Example: if buttonSubmitFeedback is missing, id still holds R.id.buttonSubmitFeedback and
    // the message ends with its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
