/*
 * Binds the trick play control: a button image, a ConstraintLayout container and a
 * VerticalSeekBar, inflated straight into a caller's ViewGroup. inflate checks parent for null,
 * attaches the layout's views to it and binds parent, so getRoot returns the caller's container.
 * bind finds the three children in order and throws with the resource name of the first missing
 * id.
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
import com.telvilia.mobile.video.commons.view.VerticalSeekBar;

public final class LayoutTrickplayControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView trickPlayButton;

  @NonNull
  public final ConstraintLayout trickPlayContainer;

  @NonNull
  public final VerticalSeekBar trickPlaySeekBar;

  /**
   * Private, so only bind creates instances, once all three views have been found.
   */
  private LayoutTrickplayControlBinding(@NonNull View rootView,
      @NonNull ImageView trickPlayButton, @NonNull ConstraintLayout trickPlayContainer,
      @NonNull VerticalSeekBar trickPlaySeekBar) {
    this.rootView = rootView;
    this.trickPlayButton = trickPlayButton;
    this.trickPlayContainer = trickPlayContainer;
    this.trickPlaySeekBar = trickPlaySeekBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTrickplayControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Calling this twice with one parent adds a second copy of the views, and the lookups return
    // the first match for each id.
    inflater.inflate(R.layout.layout_trickplay_control, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTrickplayControlBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, with its id left in "id".
    int id;
    missingId: {
      id = R.id.trickPlayButton;
      ImageView trickPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (trickPlayButton == null) {
        break missingId;
      }

      id = R.id.trickPlayContainer;
      ConstraintLayout trickPlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (trickPlayContainer == null) {
        break missingId;
      }

      id = R.id.trickPlaySeekBar;
      // The generic lookup is assigned to VerticalSeekBar, so a view of another type under this id
      // throws ClassCastException here.
      VerticalSeekBar trickPlaySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (trickPlaySeekBar == null) {
        break missingId;
      }

      return new LayoutTrickplayControlBinding(rootView, trickPlayButton, trickPlayContainer,
          trickPlaySeekBar);
    }
    // For example, a missing trickPlaySeekBar yields a message ending in id/trickPlaySeekBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
