/*
 * Binds layout_env_selector, a form of checkboxes, dropdown text fields, labels and a confirm
 * button, giving each view a typed final field. inflate produces the view tree and calls bind.
 * bind walks seventeen child ids in a fixed order. The first lookup that returns null stops the
 * walk and becomes the exception message; otherwise all seventeen views reach the private
 * constructor in that same order.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutEnvSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox branchTestModeCheckbox;

  @NonNull
  public final Button buttonConfirm;

  /**
   * Each TextInputLayout and each AutoCompleteTextView is bound as a separate field. The binding
   * does not pair them, so callers relate an input layout to its text field themselves.
   */
  @NonNull
  public final TextInputLayout inputLayoutEnvironment;

  @NonNull
  public final TextInputLayout inputLayoutEnvironmentCast;

  @NonNull
  public final TextInputLayout inputLayoutEnvironmentDiscover;

  @NonNull
  public final TextInputLayout inputLayoutFirebaseDb;

  @NonNull
  public final MaterialCheckBox mockAppCheckbox;

  @NonNull
  public final MaterialCheckBox nativeSignInCheckbox;

  @NonNull
  public final AppCompatTextView textCastAppEnvironment;

  @NonNull
  public final AppCompatTextView textDiscoverSearchServer;

  @NonNull
  public final AppCompatTextView textFirebaseDbUrlId;

  @NonNull
  public final AutoCompleteTextView textSelectedEnv;

  @NonNull
  public final AutoCompleteTextView textSelectedEnvCast;

  @NonNull
  public final AutoCompleteTextView textSelectedEnvDiscover;

  @NonNull
  public final AutoCompleteTextView textSelectedFirebaseDb;

  @NonNull
  public final AppCompatTextView textUmsServer;

  @NonNull
  public final MaterialCheckBox webSignInCheckbox;

  /**
   * Parameters are positional, and types repeat four times each (TextInputLayout,
   * AutoCompleteTextView, MaterialCheckBox, AppCompatTextView). Swapping two same-typed arguments
   * here or at the call in bind compiles but wires fields to the wrong views.
   */
  private LayoutEnvSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCheckBox branchTestModeCheckbox, @NonNull Button buttonConfirm,
      @NonNull TextInputLayout inputLayoutEnvironment,
      @NonNull TextInputLayout inputLayoutEnvironmentCast,
      @NonNull TextInputLayout inputLayoutEnvironmentDiscover,
      @NonNull TextInputLayout inputLayoutFirebaseDb, @NonNull MaterialCheckBox mockAppCheckbox,
      @NonNull MaterialCheckBox nativeSignInCheckbox,
      @NonNull AppCompatTextView textCastAppEnvironment,
      @NonNull AppCompatTextView textDiscoverSearchServer,
      @NonNull AppCompatTextView textFirebaseDbUrlId,
      @NonNull AutoCompleteTextView textSelectedEnv,
      @NonNull AutoCompleteTextView textSelectedEnvCast,
      @NonNull AutoCompleteTextView textSelectedEnvDiscover,
      @NonNull AutoCompleteTextView textSelectedFirebaseDb, @NonNull AppCompatTextView textUmsServer,
      @NonNull MaterialCheckBox webSignInCheckbox) {
    this.rootView = rootView;
    this.branchTestModeCheckbox = branchTestModeCheckbox;
    this.buttonConfirm = buttonConfirm;
    this.inputLayoutEnvironment = inputLayoutEnvironment;
    this.inputLayoutEnvironmentCast = inputLayoutEnvironmentCast;
    this.inputLayoutEnvironmentDiscover = inputLayoutEnvironmentDiscover;
    this.inputLayoutFirebaseDb = inputLayoutFirebaseDb;
    this.mockAppCheckbox = mockAppCheckbox;
    this.nativeSignInCheckbox = nativeSignInCheckbox;
    this.textCastAppEnvironment = textCastAppEnvironment;
    this.textDiscoverSearchServer = textDiscoverSearchServer;
    this.textFirebaseDbUrlId = textFirebaseDbUrlId;
    this.textSelectedEnv = textSelectedEnv;
    this.textSelectedEnvCast = textSelectedEnvCast;
    this.textSelectedEnvDiscover = textSelectedEnvDiscover;
    this.textSelectedFirebaseDb = textSelectedFirebaseDb;
    this.textUmsServer = textUmsServer;
    this.webSignInCheckbox = webSignInCheckbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnvSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnvSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; because attach is false the inflater returns the
    // form root itself.
    View root = inflater.inflate(R.layout.layout_env_selector, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnvSelectorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is named in the exception.
    int id;
    // ViewBindings.findChildViewById searches rootView's descendants by integer id, so a view
    // nested inside a TextInputLayout still matches. The label exists only so a break can skip to
    // the exception.
    missingId: {
      id = R.id.branchTestModeCheckbox;
      // The result type is inferred from the variable, so a child with this id that is not a
      // MaterialCheckBox fails with ClassCastException here instead of taking the missing-id path.
      MaterialCheckBox branchTestModeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (branchTestModeCheckbox == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.inputLayoutEnvironment;
      TextInputLayout inputLayoutEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEnvironment == null) {
        break missingId;
      }

      id = R.id.inputLayoutEnvironmentCast;
      TextInputLayout inputLayoutEnvironmentCast = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEnvironmentCast == null) {
        break missingId;
      }

      id = R.id.inputLayoutEnvironmentDiscover;
      TextInputLayout inputLayoutEnvironmentDiscover = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutEnvironmentDiscover == null) {
        break missingId;
      }

      id = R.id.inputLayoutFirebaseDb;
      TextInputLayout inputLayoutFirebaseDb = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFirebaseDb == null) {
        break missingId;
      }

      id = R.id.mockAppCheckbox;
      MaterialCheckBox mockAppCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (mockAppCheckbox == null) {
        break missingId;
      }

      id = R.id.nativeSignInCheckbox;
      MaterialCheckBox nativeSignInCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (nativeSignInCheckbox == null) {
        break missingId;
      }

      id = R.id.textCastAppEnvironment;
      AppCompatTextView textCastAppEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (textCastAppEnvironment == null) {
        break missingId;
      }

      id = R.id.textDiscoverSearchServer;
      AppCompatTextView textDiscoverSearchServer = ViewBindings.findChildViewById(rootView, id);
      if (textDiscoverSearchServer == null) {
        break missingId;
      }

      id = R.id.textFirebaseDbUrlId;
      AppCompatTextView textFirebaseDbUrlId = ViewBindings.findChildViewById(rootView, id);
      if (textFirebaseDbUrlId == null) {
        break missingId;
      }

      id = R.id.textSelectedEnv;
      AutoCompleteTextView textSelectedEnv = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedEnv == null) {
        break missingId;
      }

      id = R.id.textSelectedEnvCast;
      AutoCompleteTextView textSelectedEnvCast = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedEnvCast == null) {
        break missingId;
      }

      id = R.id.textSelectedEnvDiscover;
      AutoCompleteTextView textSelectedEnvDiscover = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedEnvDiscover == null) {
        break missingId;
      }

      id = R.id.textSelectedFirebaseDb;
      AutoCompleteTextView textSelectedFirebaseDb = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedFirebaseDb == null) {
        break missingId;
      }

      id = R.id.textUmsServer;
      AppCompatTextView textUmsServer = ViewBindings.findChildViewById(rootView, id);
      if (textUmsServer == null) {
        break missingId;
      }

      // Last of the seventeen checks; reaching the constructor below means no check broke out.
      id = R.id.webSignInCheckbox;
      MaterialCheckBox webSignInCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (webSignInCheckbox == null) {
        break missingId;
      }

      // The cast requires the form's root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new LayoutEnvSelectorBinding((ConstraintLayout) rootView, branchTestModeCheckbox,
          buttonConfirm, inputLayoutEnvironment, inputLayoutEnvironmentCast,
          inputLayoutEnvironmentDiscover, inputLayoutFirebaseDb, mockAppCheckbox,
          nativeSignInCheckbox, textCastAppEnvironment, textDiscoverSearchServer,
          textFirebaseDbUrlId, textSelectedEnv, textSelectedEnvCast, textSelectedEnvDiscover,
          textSelectedFirebaseDb, textUmsServer, webSignInCheckbox);
    }
    // For example, a layout lacking textUmsServer passes the first fifteen checks and breaks with
    // id equal to R.id.textUmsServer. It throws with that entry's resource name appended, and
    // webSignInCheckbox is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
