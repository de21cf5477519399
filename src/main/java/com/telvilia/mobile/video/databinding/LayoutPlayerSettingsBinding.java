/*
 * Binds the player settings panel: lock, speed, quality and subtitle entries, a speed divider view
 * and a close icon, all inside a ConstraintLayout root. The inflate methods create the panel,
 * optionally attach it to a parent, and pass it to bind. bind looks up six children by ID in order
 * and throws NullPointerException naming the first one missing. It also exposes the root a second
 * time as container.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutPlayerSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView buttonLock;

  @NonNull
  public final TextView buttonPlayerSpeed;

  /**
   * Typed as plain View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View buttonPlayerSpeedDivider;

  @NonNull
  public final TextView buttonQuality;

  @NonNull
  public final TextView buttonSubs;

  @NonNull
  public final ImageView closeButtonPlayerSettings;

  /**
   * Same object as the root, set from rootView in bind rather than found by ID.
   */
  @NonNull
  public final ConstraintLayout container;

  private LayoutPlayerSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buttonLock, @NonNull TextView buttonPlayerSpeed,
      @NonNull View buttonPlayerSpeedDivider, @NonNull TextView buttonQuality,
      @NonNull TextView buttonSubs, @NonNull ImageView closeButtonPlayerSettings,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.buttonLock = buttonLock;
    this.buttonPlayerSpeed = buttonPlayerSpeed;
    this.buttonPlayerSpeedDivider = buttonPlayerSpeedDivider;
    this.buttonQuality = buttonQuality;
    this.buttonSubs = buttonSubs;
    this.closeButtonPlayerSettings = closeButtonPlayerSettings;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_player_settings, parent, false);
    // Attaching requires parent to be non-null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps past the constructor to the throw, with id holding the ID whose lookup
    // returned null.
    missingId: {
      id = R.id.buttonLock;
      TextView buttonLock = ViewBindings.findChildViewById(rootView, id);
      if (buttonLock == null) {
        break missingId;
      }

      id = R.id.buttonPlayerSpeed;
      TextView buttonPlayerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayerSpeed == null) {
        break missingId;
      }

      id = R.id.buttonPlayerSpeedDivider;
      View buttonPlayerSpeedDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayerSpeedDivider == null) {
        break missingId;
      }

      id = R.id.buttonQuality;
      TextView buttonQuality = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuality == null) {
        break missingId;
      }

      id = R.id.buttonSubs;
      TextView buttonSubs = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubs == null) {
        break missingId;
      }

      id = R.id.closeButtonPlayerSettings;
      ImageView closeButtonPlayerSettings = ViewBindings.findChildViewById(rootView, id);
      if (closeButtonPlayerSettings == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout, even when
      // all six children were found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new LayoutPlayerSettingsBinding((ConstraintLayout) rootView, buttonLock,
          buttonPlayerSpeed, buttonPlayerSpeedDivider, buttonQuality, buttonSubs,
          closeButtonPlayerSettings, container);
    }
    // Example: a layout lacking closeButtonPlayerSettings passes five checks and reports that one
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
