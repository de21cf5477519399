/*
 * Inflates or wraps the dialog_confirm_delete_download view tree and keeps final references to its
 * ConstraintLayout root, two buttons and two text views. Each inflate overload routes the new root
 * through bind, which is the only caller of the private constructor. bind checks the four children
 * in field order and throws on the first one absent, so a binding exists only when all of them do.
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

public final class DialogConfirmDeleteDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonConfirm;

  @NonNull
  public final AppCompatTextView textMessage;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Reached only from bind, after all four lookups returned views.
   */
  private DialogConfirmDeleteDownloadBinding(@NonNull ConstraintLayout root,
      @NonNull Button buttonCancel, @NonNull Button buttonConfirm,
      @NonNull AppCompatTextView textMessage, @NonNull AppCompatTextView textTitle) {
    this.root = root;
    this.buttonCancel = buttonCancel;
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
  public static DialogConfirmDeleteDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmDeleteDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflated root; with attachToParent true it
    // must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_confirm_delete_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmDeleteDownloadBinding bind(@NonNull View rootView) {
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

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here.
      return new DialogConfirmDeleteDownloadBinding((ConstraintLayout) rootView, buttonCancel,
          buttonConfirm, textMessage, textTitle);
    }
    // Only reachable by a break, so id names the failing child; when buttonConfirm is missing, the
    // check on buttonCancel passes and R.id.buttonConfirm is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
