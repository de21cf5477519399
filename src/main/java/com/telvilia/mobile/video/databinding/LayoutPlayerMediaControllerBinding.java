/*
 * Binds the media controller layout, whose root is a BrightcoveControlBar. bind finds the bottom
 * control container by ID and wraps it in its own LayoutPlayerBottomNavigationBinding. controlBar
 * is the root itself rather than a looked-up child. Only the container lookup can reach the
 * NullPointerException path here; a root of another type fails the casts with ClassCastException.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brightcove.player.mediacontroller.BrightcoveControlBar;
import com.telvilia.mobile.play.R;

public final class LayoutPlayerMediaControllerBinding implements ViewBinding {
  @NonNull
  private final BrightcoveControlBar rootView;

  /**
   * Nested binding for the bottom container, built from the child found under this root.
   */
  @NonNull
  public final LayoutPlayerBottomNavigationBinding bottomControlContainer;

  @NonNull
  public final BrightcoveControlBar controlBar;

  private LayoutPlayerMediaControllerBinding(@NonNull BrightcoveControlBar rootView,
      @NonNull LayoutPlayerBottomNavigationBinding bottomControlContainer,
      @NonNull BrightcoveControlBar controlBar) {
    this.rootView = rootView;
    this.bottomControlContainer = bottomControlContainer;
    this.controlBar = controlBar;
  }

  @Override
  @NonNull
  public BrightcoveControlBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_player_media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerMediaControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomControlContainer;
      View bottomControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlContainer == null) {
        break missingId;
      }
      // Any failure inside this nested bind propagates from that class, not from the throw below.
      LayoutPlayerBottomNavigationBinding binding_bottomControlContainer = LayoutPlayerBottomNavigationBinding.bind(bottomControlContainer);

      // Same object as rootView, exposed under a second name; both fields refer to one view.
      BrightcoveControlBar controlBar = (BrightcoveControlBar) rootView;

      return new LayoutPlayerMediaControllerBinding((BrightcoveControlBar) rootView,
          binding_bottomControlContainer, controlBar);
    }
    // Here id can only be the bottom container's ID, since that is the single lookup in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
