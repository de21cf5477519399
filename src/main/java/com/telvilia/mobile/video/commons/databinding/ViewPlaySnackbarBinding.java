/*
 * Inflates the snackbar layout into a caller-supplied parent and binds a message text, a divider
 * view, an icon and an action text. The parent becomes the binding's root. bind reuses the start
 * text, icon and end text ids that the in-app message binding uses, and also requires a divider
 * id.
 */
package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

/**
 * 스낵바
 */
public final class ViewPlaySnackbarBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  /**
   * Found by R.id.messageStartText.
   */
  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Found by R.id.messageEndText, so the action text and the message text come from the same pair
   * of ids the in-app message binding uses.
   */
  @NonNull
  public final AppCompatTextView action;

  private ViewPlaySnackbarBinding(@NonNull View rootView, @NonNull AppCompatTextView message,
      @NonNull View divider, @NonNull AppCompatImageView icon, @NonNull AppCompatTextView action) {
    this.rootView = rootView;
    this.message = message;
    this.divider = divider;
    this.icon = icon;
    this.action = action;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaySnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This call adds the content to parent, and the next line binds parent itself, so the holder's
    // root is the caller's view.
    inflater.inflate(R.layout.view_play_snackbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlaySnackbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageStartText;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The divider is typed as a plain View, so any view class with this id satisfies the lookup.
      id = R.id.messageDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.messageIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.messageEndText;
      AppCompatTextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      return new ViewPlaySnackbarBinding(rootView, message, divider, icon, action);
    }
    // The message names the first id that failed in the order start text, divider, icon, end text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
