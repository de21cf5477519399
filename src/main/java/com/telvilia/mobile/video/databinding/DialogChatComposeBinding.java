/*
 * Binds the chat compose dialog layout into one object: an AppCompatImageView send button, a
 * BackAwarenessEditText input, a hint text view and an input container view, all under a
 * ConstraintLayout root. The lookups happen once in bind, which inflate calls after creating the
 * view tree. The resulting fields are final, so they stay fixed for the binding's lifetime.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.BackAwarenessEditText;

public final class DialogChatComposeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView buttonSend;

  /**
   * Typed as plain View, so only View members can be used without a cast, whatever widget the
   * layout places under this id.
   */
  @NonNull
  public final View inputLayoutMessage;

  @NonNull
  public final BackAwarenessEditText inputMessage;

  @NonNull
  public final AppCompatTextView textMessageHint;

  private DialogChatComposeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView buttonSend, @NonNull View inputLayoutMessage,
      @NonNull BackAwarenessEditText inputMessage, @NonNull AppCompatTextView textMessageHint) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.inputLayoutMessage = inputLayoutMessage;
    this.inputMessage = inputMessage;
    this.textMessageHint = textMessageHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the manual addView below keeps root as the layout
    // root for bind. A null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.dialog_chat_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatComposeBinding bind(@NonNull View rootView) {
    int id;
    // id follows the current lookup, so the error after the block names the view that was missing.
    missingId: {
      id = R.id.buttonSend;
      AppCompatImageView buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.inputLayoutMessage;
      View inputLayoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutMessage == null) {
        break missingId;
      }

      id = R.id.inputMessage;
      BackAwarenessEditText inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.textMessageHint;
      AppCompatTextView textMessageHint = ViewBindings.findChildViewById(rootView, id);
      if (textMessageHint == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout or this cast throws ClassCastException.
      return new DialogChatComposeBinding((ConstraintLayout) rootView, buttonSend,
          inputLayoutMessage, inputMessage, textMessageHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
