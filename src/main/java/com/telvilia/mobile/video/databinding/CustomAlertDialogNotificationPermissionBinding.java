/*
 * Binds the notification-permission alert layout, whose root is a CardView, into one object with a
 * field for each required child view. The inflate overloads create the view tree and pass its root
 * to bind, and callers can also call bind on a view they inflated themselves. bind looks up each
 * child by id and either returns a fully populated binding or throws, so no public field is ever
 * null on an instance that exists.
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

public final class CustomAlertDialogNotificationPermissionBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view given to bind; getRoot returns this same object.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  private CustomAlertDialogNotificationPermissionBinding(@NonNull CardView rootView,
      @NonNull MaterialButton buttonAction, @NonNull ConstraintLayout container,
      @NonNull TextView textContent, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.container = container;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertDialogNotificationPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAlertDialogNotificationPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching happens by hand below, so bind always gets the
    // layout root and not the parent. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.custom_alert_dialog_notification_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertDialogNotificationPermissionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out of the block, id
    // still holds the missing view's id for the message below.
    missingId: {
      id = R.id.buttonAction;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.txtContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a CardView.
      return new CustomAlertDialogNotificationPermissionBinding((CardView) rootView, buttonAction,
          container, textContent, textTitle);
    }
    // Only the first missing view in lookup order is reported, by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
