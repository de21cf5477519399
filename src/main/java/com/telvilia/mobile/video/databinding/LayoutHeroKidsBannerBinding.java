/*
 * Binds the hero kids-banner layout, whose root is a ConstraintLayout holding a bottom view and a
 * nested LayoutKidsBannerBinding for the kidsBanner child. Callers inflate it detached or into a
 * parent, or bind an existing view. bind resolves bottomView first, then kidsBanner, and throws on
 * the first missing ID.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutHeroKidsBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final LayoutKidsBannerBinding kidsBannerBinding;

  private LayoutHeroKidsBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull LayoutKidsBannerBinding kidsBannerBinding) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.kidsBannerBinding = kidsBannerBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeroKidsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeroKidsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here. The root is added by
    // addView only when attachToParent is true, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_hero_kids_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHeroKidsBannerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.kidsBanner;
      View kidsBanner = ViewBindings.findChildViewById(rootView, id);
      if (kidsBanner == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates unchanged; it is not turned into the
      // missing-ID message below.
      LayoutKidsBannerBinding kidsBannerBinding = LayoutKidsBannerBinding.bind(kidsBanner);

      // The cast runs last, after both lookups and the nested bind succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LayoutHeroKidsBannerBinding((ConstraintLayout) rootView, bottomView,
          kidsBannerBinding);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
