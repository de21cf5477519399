/*
 * Binds a merged player-control layout to typed fields. inflate adds the layout's children
 * straight into the given parent and then binds that parent, so the parent itself becomes the
 * root. bind looks up four children by ID in a fixed order and throws on the first one absent. It
 * passes two of them to nested bindings: LayoutGwPlayerMediaControllerBinding, which in turn
 * requires its own bottom-navigation views, and LayoutPlayerTopNavigationBinding.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.DurationProgressView;

import java.util.Objects;

public final class LayoutGwDefaultPlayerControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LayoutGwPlayerMediaControllerBinding mediaControllerBinding;

  @NonNull
  public final LinearLayout buttonNormalScreen;

  @NonNull
  public final DurationProgressView durationProgressView;

  @NonNull
  public final LayoutPlayerTopNavigationBinding topNavigationBinding;

  private LayoutGwDefaultPlayerControlBinding(@NonNull View rootView,
      @NonNull LayoutGwPlayerMediaControllerBinding mediaControllerBinding,
      @NonNull LinearLayout buttonNormalScreen,
      @NonNull DurationProgressView durationProgressView,
      @NonNull LayoutPlayerTopNavigationBinding topNavigationBinding) {
    this.rootView = rootView;
    this.mediaControllerBinding = mediaControllerBinding;
    this.buttonNormalScreen = buttonNormalScreen;
    this.durationProgressView = durationProgressView;
    this.topNavigationBinding = topNavigationBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGwDefaultPlayerControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merged layout has no root of its own, so there is no detached form: a null parent throws
    // NullPointerException with the message "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_gw_default_player_control, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGwDefaultPlayerControlBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // Lookups run in field order and stop at the first miss. For example, if buttonNormalScreen is
    // absent, id still holds R.id.buttonNormalScreen when the block is left, so the message names
    // that view and the later IDs are never checked.
    missingId: {
      id = R.id.brightcoveControlBarView;
      View brightcoveControlBarView = ViewBindings.findChildViewById(rootView, id);
      if (brightcoveControlBarView == null) {
        break missingId;
      }
      // This nested bind throws its own NullPointerException, naming the ID missing inside the
      // control bar, before buttonNormalScreen is looked up.
      LayoutGwPlayerMediaControllerBinding mediaControllerBinding = LayoutGwPlayerMediaControllerBinding.bind(brightcoveControlBarView);

      id = R.id.buttonNormalScreen;
      LinearLayout buttonNormalScreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonNormalScreen == null) {
        break missingId;
      }

      id = R.id.buttonUnlock;
      DurationProgressView durationProgressView = ViewBindings.findChildViewById(rootView, id);
      if (durationProgressView == null) {
        break missingId;
      }

      id = R.id.topControlContainer;
      View topControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (topControlContainer == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates unchanged, after the first three views were
      // already found.
      LayoutPlayerTopNavigationBinding topNavigationBinding = LayoutPlayerTopNavigationBinding.bind(topControlContainer);

      return new LayoutGwDefaultPlayerControlBinding(rootView, mediaControllerBinding,
          buttonNormalScreen, durationProgressView, topNavigationBinding);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
