/*
 * Binds the mobile data warning view: close button, watch-now button, don't-ask-again checkbox,
 * title and message. Like the main control binding, inflate adds the layout straight into the
 * given parent and binds that parent, so getRoot returns the caller's own ViewGroup. bind checks
 * five children in a fixed order and stops at the first missing one with a NullPointerException
 * naming its ID. No cast is applied to the root, so any View type is accepted.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

import java.util.Objects;

public final class LayoutPlayerMobilDataWarningBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView buttonClose;

  @NonNull
  public final MaterialButton buttonWatchNow;

  @NonNull
  public final CheckBox checkDontAskAgain;

  @NonNull
  public final AppCompatTextView textMessage;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutPlayerMobilDataWarningBinding(@NonNull View rootView,
      @NonNull ImageView buttonClose, @NonNull MaterialButton buttonWatchNow,
      @NonNull CheckBox checkDontAskAgain, @NonNull AppCompatTextView textMessage,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonWatchNow = buttonWatchNow;
    this.checkDontAskAgain = checkDontAskAgain;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerMobilDataWarningBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Views from the layout become children of parent here, so the bind lookups find them beneath
    // it.
    inflater.inflate(R.layout.layout_player_mobil_data_warning, parent);
    return LayoutPlayerMobilDataWarningBinding.bind(parent);
  }

  @NonNull
  public static LayoutPlayerMobilDataWarningBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported when several are missing: with both
    // checkDontAskAgain and textTitle absent, the message names checkDontAskAgain.
    missingId: {
      id = R.id.buttonClose;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonWatchNow;
      MaterialButton buttonWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchNow == null) {
        break missingId;
      }

      id = R.id.checkDontAskAgain;
      CheckBox checkDontAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkDontAskAgain == null) {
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

      // Reached only when all five lookups succeed; rootView is stored as given.
      return new LayoutPlayerMobilDataWarningBinding(rootView, buttonClose, buttonWatchNow,
          checkDontAskAgain, textMessage, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
