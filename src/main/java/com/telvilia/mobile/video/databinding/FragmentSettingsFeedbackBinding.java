/*
 * Wraps the fragment_settings_feedback layout in typed view references: two buttons, two
 * ConstraintLayout containers, two TextInputLayouts, an edit text, an AutoCompleteTextView, an
 * overlay view, a progress bar, three labels and a toolbar. inflate builds the tree and hands its
 * root to bind. bind looks up each child by id in field order and either returns an immutable
 * holder or throws naming the first required id not found. nestedScrollView is the only view
 * allowed to be missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentSettingsFeedbackBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonBackToSettings;

  @NonNull
  public final Button buttonSubmitFeedback;

  @NonNull
  public final ConstraintLayout containerFeedback;

  @NonNull
  public final ConstraintLayout containerFeedbackSubmissionResult;

  @NonNull
  public final TextInputLayout inputLayoutSelectSubject;

  @NonNull
  public final TextInputLayout inputLayoutUserFeedback;

  @NonNull
  public final TextInputEditText inputUserFeedback;

  /**
   * Nullable: bind stores whatever the lookup returns without checking it, so this is null when
   * the layout lacks the id.
   */
  @Nullable
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView textFeedbackRelated;

  /**
   * Typed as AutoCompleteTextView; a view with this id of another type makes bind throw
   * ClassCastException at its lookup.
   */
  @NonNull
  public final AutoCompleteTextView textSelectedSubject;

  @NonNull
  public final AppCompatTextView textSubmitTitle;

  @NonNull
  public final AppCompatTextView textTellUsMore;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Parameters follow the order of the argument list in bind; several share a type, so reordering
   * only one side would silently swap views.
   */
  private FragmentSettingsFeedbackBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonBackToSettings, @NonNull Button buttonSubmitFeedback,
      @NonNull ConstraintLayout containerFeedback,
      @NonNull ConstraintLayout containerFeedbackSubmissionResult,
      @NonNull TextInputLayout inputLayoutSelectSubject,
      @NonNull TextInputLayout inputLayoutUserFeedback,
      @NonNull TextInputEditText inputUserFeedback, @Nullable NestedScrollView nestedScrollView,
      @NonNull View overlay, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView textFeedbackRelated,
      @NonNull AutoCompleteTextView textSelectedSubject,
      @NonNull AppCompatTextView textSubmitTitle, @NonNull AppCompatTextView textTellUsMore,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonBackToSettings = buttonBackToSettings;
    this.buttonSubmitFeedback = buttonSubmitFeedback;
    this.containerFeedback = containerFeedback;
    this.containerFeedbackSubmissionResult = containerFeedbackSubmissionResult;
    this.inputLayoutSelectSubject = inputLayoutSelectSubject;
    this.inputLayoutUserFeedback = inputLayoutUserFeedback;
    this.inputUserFeedback = inputUserFeedback;
    this.nestedScrollView = nestedScrollView;
    this.overlay = overlay;
    this.progress = progress;
    this.textFeedbackRelated = textFeedbackRelated;
    this.textSelectedSubject = textSelectedSubject;
    this.textSubmitTitle = textSubmitTitle;
    this.textTellUsMore = textTellUsMore;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root gets no layout params from one.
   */
  @NonNull
  public static FragmentSettingsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching returns the layout's own root with parent-derived
    // layout params; bind needs that root, and inflating with attach set to true would return
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_settings_feedback, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed required lookup breaks here with id naming the missing view; lookups follow
    // field order, so if both buttons are missing, only buttonBackToSettings is reported.
    missingId: {
      id = R.id.buttonBackToSettings;
      Button buttonBackToSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonBackToSettings == null) {
        break missingId;
      }

      id = R.id.buttonSubmitFeedback;
      Button buttonSubmitFeedback = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.containerFeedback;
      ConstraintLayout containerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (containerFeedback == null) {
        break missingId;
      }

      id = R.id.containerFeedbackSubmissionResult;
      ConstraintLayout containerFeedbackSubmissionResult = ViewBindings.findChildViewById(rootView, id);
      if (containerFeedbackSubmissionResult == null) {
        break missingId;
      }

      id = R.id.inputLayoutSelectSubject;
      TextInputLayout inputLayoutSelectSubject = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSelectSubject == null) {
        break missingId;
      }

      id = R.id.inputLayoutUserFeedback;
      TextInputLayout inputLayoutUserFeedback = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutUserFeedback == null) {
        break missingId;
      }

      id = R.id.inputUserFeedback;
      TextInputEditText inputUserFeedback = ViewBindings.findChildViewById(rootView, id);
      if (inputUserFeedback == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // Unchecked lookup; the next line reassigns id before any break, so this id never appears in
      // the error.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textFeedbackRelated;
      AppCompatTextView textFeedbackRelated = ViewBindings.findChildViewById(rootView, id);
      if (textFeedbackRelated == null) {
        break missingId;
      }

      id = R.id.textSelectedSubject;
      AutoCompleteTextView textSelectedSubject = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedSubject == null) {
        break missingId;
      }

      id = R.id.textSubmitTitle;
      AppCompatTextView textSubmitTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubmitTitle == null) {
        break missingId;
      }

      id = R.id.textTellUsMore;
      AppCompatTextView textTellUsMore = ViewBindings.findChildViewById(rootView, id);
      if (textTellUsMore == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All 14 required views were found; the cast throws ClassCastException if the root is not a
      // CoordinatorLayout.
      return new FragmentSettingsFeedbackBinding((CoordinatorLayout) rootView,
          buttonBackToSettings, buttonSubmitFeedback, containerFeedback,
          containerFeedbackSubmissionResult, inputLayoutSelectSubject, inputLayoutUserFeedback,
          inputUserFeedback, nestedScrollView, overlay, progress, textFeedbackRelated,
          textSelectedSubject, textSubmitTitle, textTellUsMore, toolbar);
    }
    // Reached only by a break; for example, a missing progress bar gives a message ending in
    // id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
