/*
 * Inflates or wraps the dialog_confirm_consent view tree and exposes its root, one button and two
 * text views as final fields. Both inflate overloads pass the inflated root to bind. bind either
 * returns a binding with all three children present or throws, naming the first one missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class DialogConfirmConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final AppCompatTextView textMessage;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Only bind constructs this, with each child already confirmed non-null.
   */
  private DialogConfirmConsentBinding(@NonNull ConstraintLayout root,
      @NonNull Button buttonConfirm, @NonNull AppCompatTextView textMessage,
      @NonNull AppCompatTextView textTitle) {
    this.root = root;
    this.buttonConfirm = buttonConfirm;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogConfirmConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the result is its own root; addView below then
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirm_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmConsentBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonConfirm;
      Button buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.textMessage;
      AppCompatTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // ClassCastException follows if the root of the layout is not a ConstraintLayout.
      return new DialogConfirmConsentBinding((ConstraintLayout) rootView, buttonConfirm,
          textMessage, textTitle);
    }
    // id was last set to the failing lookup; for example, a tree lacking textTitle reports that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
