/*
 * Inflates or wraps the dialog_confirm_call_support view tree and holds final references to its
 * ConstraintLayout root, two buttons and one message view. Either inflate overload hands the new
 * root to bind. bind finds the three children and builds the binding, or throws on the first one
 * it cannot find.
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

public final class DialogConfirmCallSupportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final AppCompatTextView textMessage;

  /**
   * Called only from bind, once all three children are known to exist.
   */
  private DialogConfirmCallSupportBinding(@NonNull ConstraintLayout root,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirm,
      @NonNull AppCompatTextView textMessage) {
    this.root = root;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.textMessage = textMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogConfirmCallSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmCallSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand means bind always receives the layout's own root,
    // not the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_confirm_call_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmCallSupportBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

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

      // Casting rootView fails with ClassCastException if the layout root is some other ViewGroup
      // type.
      return new DialogConfirmCallSupportBinding((ConstraintLayout) rootView, buttonCancel,
          buttonConfirm, textMessage);
    }
    // id names the child whose lookup failed; a tree lacking textMessage gets past both buttons
    // and reports R.id.textMessage's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
