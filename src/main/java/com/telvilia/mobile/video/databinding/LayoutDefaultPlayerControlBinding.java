/*
 * Binds the default player control layout, whose content is inflated straight into a required
 * parent that becomes the root. Two of its children are included layouts. For each, bind finds the
 * container view and hands it to that layout's own binding class. It also finds the unlock view,
 * so the result nests two child bindings inside this one. A view missing from this layout ends in
 * an exception naming its ID.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.DurationProgressView;

import java.util.Objects;

public final class LayoutDefaultPlayerControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LayoutPlayerMediaControllerBinding brightcoveControlBarView;

  @NonNull
  public final DurationProgressView buttonUnlock;

  @NonNull
  public final LayoutPlayerTopNavigationBinding topControlContainer;

  private LayoutDefaultPlayerControlBinding(@NonNull View rootView,
      @NonNull LayoutPlayerMediaControllerBinding brightcoveControlBarView,
      @NonNull DurationProgressView buttonUnlock,
      @NonNull LayoutPlayerTopNavigationBinding topControlContainer) {
    this.rootView = rootView;
    this.brightcoveControlBarView = brightcoveControlBarView;
    this.buttonUnlock = buttonUnlock;
    this.topControlContainer = topControlContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaching during inflation means bind receives parent, so getRoot() returns the caller's own
    // view group.
    inflater.inflate(R.layout.layout_default_player_control, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDefaultPlayerControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brightcoveControlBarView;
      View brightcoveControlBarView = ViewBindings.findChildViewById(rootView, id);
      if (brightcoveControlBarView == null) {
        break missingId;
      }
      // Runs right after the container is found and before buttonUnlock is searched for. Any
      // exception it throws propagates out of this method unchanged, and the labeled error path is
      // not used.
      LayoutPlayerMediaControllerBinding binding_brightcoveControlBarView = LayoutPlayerMediaControllerBinding.bind(brightcoveControlBarView);

      id = R.id.buttonUnlock;
      DurationProgressView buttonUnlock = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnlock == null) {
        break missingId;
      }

      id = R.id.topControlContainer;
      View topControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (topControlContainer == null) {
        break missingId;
      }
      // As with the control bar, only the container's presence is checked here. The children
      // inside it are left to the nested binding class.
      LayoutPlayerTopNavigationBinding binding_topControlContainer = LayoutPlayerTopNavigationBinding.bind(topControlContainer);

      return new LayoutDefaultPlayerControlBinding(rootView, binding_brightcoveControlBarView,
          buttonUnlock, binding_topControlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
