/*
 * Inflates the home top navigation layout, or wraps one that already exists, and exposes its six
 * views as final fields. Both inflate overloads end in bind. bind looks up each child by id in a
 * fixed order and builds the binding only once every one is found. The first absent id ends the
 * lookup with a NullPointerException that names it. The root ConstraintLayout is also exposed as
 * navLayout, so one object is reachable through two members.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.cast.views.CpgCastButton;

public final class LayoutHomeTopNavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CpgCastButton castButton;

  @NonNull
  public final ImageView garneRelLogo;

  @NonNull
  public final ConstraintLayout homeLogo;

  /**
   * Same object as rootView. bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout navLayout;

  @NonNull
  public final ImageView kidsLogo;

  @NonNull
  public final ImageView playLogo;

  private LayoutHomeTopNavBinding(@NonNull ConstraintLayout rootView,
      @NonNull CpgCastButton castButton, @NonNull ImageView garneRelLogo,
      @NonNull ConstraintLayout homeLogo, @NonNull ConstraintLayout navLayout,
      @NonNull ImageView kidsLogo, @NonNull ImageView playLogo) {
    this.rootView = rootView;
    this.castButton = castButton;
    this.garneRelLogo = garneRelLogo;
    this.homeLogo = homeLogo;
    this.navLayout = navLayout;
    this.kidsLogo = kidsLogo;
    this.playLogo = playLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTopNavBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTopNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the parent build layout params from the root's layout
    // attributes. Adding the root by hand afterwards keeps the returned view the layout's own root
    // rather than parent. When attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.layout_home_top_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTopNavBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.castButton;
      CpgCastButton castButton = ViewBindings.findChildViewById(rootView, id);
      if (castButton == null) {
        break missingId;
      }

      id = R.id.garneRelLogo;
      ImageView garneRelLogo = ViewBindings.findChildViewById(rootView, id);
      if (garneRelLogo == null) {
        break missingId;
      }

      id = R.id.homeLogo;
      ConstraintLayout homeLogo = ViewBindings.findChildViewById(rootView, id);
      if (homeLogo == null) {
        break missingId;
      }

      // The root is navLayout itself, and findChildViewById searches only beneath the root, so it
      // is taken by a cast. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout navLayout = (ConstraintLayout) rootView;

      id = R.id.kidsLogo;
      ImageView kidsLogo = ViewBindings.findChildViewById(rootView, id);
      if (kidsLogo == null) {
        break missingId;
      }

      id = R.id.playLogo;
      ImageView playLogo = ViewBindings.findChildViewById(rootView, id);
      if (playLogo == null) {
        break missingId;
      }

      return new LayoutHomeTopNavBinding((ConstraintLayout) rootView, castButton, garneRelLogo,
          homeLogo, navLayout, kidsLogo, playLogo);
    }
    // id still holds the value set just before the failing lookup. For example, if kidsLogo is
    // absent, id is R.id.kidsLogo and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
