/*
 * Binds the main playback controls: forward, play/pause, rewind and their container. Its inflate
 * adds the layout's views directly into the given parent and then binds the parent itself, so the
 * parent becomes the root and there is no detached variant. bind looks up the four children in
 * order and throws NullPointerException naming the first one not found.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutPlayerMainControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView buttonForward;

  @NonNull
  public final ImageView buttonPlayPause;

  @NonNull
  public final ImageView buttonRewind;

  @NonNull
  public final ConstraintLayout mainControlContainer;

  private LayoutPlayerMainControlBinding(@NonNull View rootView, @NonNull ImageView buttonForward,
      @NonNull ImageView buttonPlayPause, @NonNull ImageView buttonRewind,
      @NonNull ConstraintLayout mainControlContainer) {
    this.rootView = rootView;
    this.buttonForward = buttonForward;
    this.buttonPlayPause = buttonPlayPause;
    this.buttonRewind = buttonRewind;
    this.mainControlContainer = mainControlContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerMainControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent, since inflation and binding below both depend on it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so the returned view is
    // ignored and parent is bound instead.
    inflater.inflate(R.layout.layout_player_main_control, parent);
    return LayoutPlayerMainControlBinding.bind(parent);
  }

  @NonNull
  public static LayoutPlayerMainControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonForward;
      // Lookups search below the root, so the root itself never matches; a parent with other
      // children is searched through those as well.
      ImageView buttonForward = ViewBindings.findChildViewById(rootView, id);
      if (buttonForward == null) {
        break missingId;
      }

      id = R.id.buttonPlayPause;
      ImageView buttonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPause == null) {
        break missingId;
      }

      id = R.id.buttonRewind;
      ImageView buttonRewind = ViewBindings.findChildViewById(rootView, id);
      if (buttonRewind == null) {
        break missingId;
      }

      id = R.id.mainControlContainer;
      ConstraintLayout mainControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainControlContainer == null) {
        break missingId;
      }

      return new LayoutPlayerMainControlBinding(rootView, buttonForward, buttonPlayPause,
          buttonRewind, mainControlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
