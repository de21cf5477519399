/*
 * Binds the hero extra-button layout, which is merged into a parent: inflate adds its children to
 * the given ViewGroup and binds that ViewGroup, so the parent is the root. bind requires four
 * children, a bottom view, two buttons and a ConstraintLayout, looks them up in that order, and
 * throws on the first missing one.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutHeroExtraButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final Button buttonCountryRanking;

  @NonNull
  public final Button buttonEventSchedule;

  @NonNull
  public final ConstraintLayout extraButtonLayout;

  private LayoutHeroExtraButtonBinding(@NonNull View rootView, @NonNull View bottomView,
      @NonNull Button buttonCountryRanking, @NonNull Button buttonEventSchedule,
      @NonNull ConstraintLayout extraButtonLayout) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.buttonCountryRanking = buttonCountryRanking;
    this.buttonEventSchedule = buttonEventSchedule;
    this.extraButtonLayout = extraButtonLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeroExtraButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the message "parent"; this merged layout has
    // no detached inflate.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_hero_extra_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutHeroExtraButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // Every lookup searches from rootView rather than from a view found earlier. If
      // buttonEventSchedule is absent, the message names it and extraButtonLayout is never looked
      // up.
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.buttonCountryRanking;
      Button buttonCountryRanking = ViewBindings.findChildViewById(rootView, id);
      if (buttonCountryRanking == null) {
        break missingId;
      }

      id = R.id.buttonEventSchedule;
      Button buttonEventSchedule = ViewBindings.findChildViewById(rootView, id);
      if (buttonEventSchedule == null) {
        break missingId;
      }

      id = R.id.extraButtonLayout;
      ConstraintLayout extraButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraButtonLayout == null) {
        break missingId;
      }

      // For bindings made by inflate, rootView is the parent; it is not cast, so any View can be
      // the root.
      return new LayoutHeroExtraButtonBinding(rootView, bottomView, buttonCountryRanking,
          buttonEventSchedule, extraButtonLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
