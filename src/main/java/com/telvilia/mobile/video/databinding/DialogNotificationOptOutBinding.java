/*
 * Binds the dialog_notification_opt_out layout, whose root is a CardView, to fields for its title
 * and content text, a close button, an opt-out button and the ConstraintLayout inside the card.
 * inflate produces the view tree, and bind resolves the five required children in order. It builds
 * the binding only if all five are present; otherwise it throws with the name of the first missing
 * id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

public final class DialogNotificationOptOutBinding implements ViewBinding {
  /**
   * The root is a CardView, so getRoot returns the card and bind casts the root to CardView when
   * constructing.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton buttonClose;

  @NonNull
  public final MaterialButton buttonOptOut;

  /**
   * Found as a descendant of the card rather than being the root itself.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView txtTitle;

  private DialogNotificationOptOutBinding(@NonNull CardView rootView,
      @NonNull MaterialButton buttonClose, @NonNull MaterialButton buttonOptOut,
      @NonNull ConstraintLayout container, @NonNull TextView txtContent,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonOptOut = buttonOptOut;
    this.container = container;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationOptOutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationOptOutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; a given parent only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_notification_opt_out, parent, false);
    // Passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationOptOutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the shared error path below; success returns from inside this
    // block.
    missingId: {
      id = R.id.buttonClose;
      MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonOptOut;
      MaterialButton buttonOptOut = ViewBindings.findChildViewById(rootView, id);
      if (buttonOptOut == null) {
        break missingId;
      }

      // This id is taken from com.karumi.dexter.R rather than the app's R class. The search and
      // the error path treat it like the other ids.
      id = com.karumi.dexter.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached after all five lookups succeed. The cast throws ClassCastException if the root is
      // not a CardView.
      return new DialogNotificationOptOutBinding((CardView) rootView, buttonClose, buttonOptOut,
          container, txtContent, txtTitle);
    }
    // For example, if buttonOptOut is missing, id holds that id and the message ends with its
    // resource name, such as id/buttonOptOut.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, because the later lookups are skipped.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
