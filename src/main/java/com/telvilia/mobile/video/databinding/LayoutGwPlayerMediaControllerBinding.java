/*
 * Binds the media-controller layout, whose root is a BrightcoveControlBar, and nests the
 * bottom-navigation binding found under its bottomControlContainer child. The root is exposed
 * twice, through getRoot and the controlBar field, and both hold the same object.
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

public final class LayoutGwPlayerMediaControllerBinding implements ViewBinding {
  @NonNull
  private final BrightcoveControlBar rootView;

  @NonNull
  public final LayoutGwPlayerBottomNavigationBinding bottomNavigationBinding;

  @NonNull
  public final BrightcoveControlBar controlBar;

  private LayoutGwPlayerMediaControllerBinding(@NonNull BrightcoveControlBar rootView,
      @NonNull LayoutGwPlayerBottomNavigationBinding bottomNavigationBinding,
      @NonNull BrightcoveControlBar controlBar) {
    this.rootView = rootView;
    this.bottomNavigationBinding = bottomNavigationBinding;
    this.controlBar = controlBar;
  }

  @Override
  @NonNull
  public BrightcoveControlBar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGwPlayerMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGwPlayerMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and only then optionally added to parent. With
    // attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_gw_player_media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGwPlayerMediaControllerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.bottomControlContainer;
      View bottomControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlContainer == null) {
        break missingId;
      }
      // If any of the thirteen child views inside bottomControlContainer is missing, this nested
      // bind throws with that inner ID, not with bottomControlContainer.
      LayoutGwPlayerBottomNavigationBinding bottomNavigationBinding = LayoutGwPlayerBottomNavigationBinding.bind(bottomControlContainer);

      // The cast follows the lookup. A root of another type that still holds
      // bottomControlContainer therefore binds the nested layout first and then throws
      // ClassCastException.
      BrightcoveControlBar controlBar = (BrightcoveControlBar) rootView;

      return new LayoutGwPlayerMediaControllerBinding((BrightcoveControlBar) rootView,
          bottomNavigationBinding, controlBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
