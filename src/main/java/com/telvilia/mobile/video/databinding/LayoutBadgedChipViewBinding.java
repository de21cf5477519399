/*
 * Gives typed access to the badged chip layout: a Material chip and an image badge inside a
 * ConstraintLayout root. Inflation goes through bind, which finds both children by id and, if
 * either is absent, fails with that id's name.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.chip.Chip;

public final class LayoutBadgedChipViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final Chip chip;

  private LayoutBadgedChipViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView badge, @NonNull Chip chip) {
    this.rootView = rootView;
    this.badge = badge;
    this.chip = chip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBadgedChipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBadgedChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params here; attaching happens below, so bind gets the
    // inflated root.
    View root = inflater.inflate(R.layout.layout_badged_chip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBadgedChipViewBinding bind(@NonNull View rootView) {
    int id;
    // badge is searched first, so if both views are missing the error names badge.
    missingId: {
      id = R.id.badge;
      AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind is given a view that is not a
      // ConstraintLayout.
      return new LayoutBadgedChipViewBinding((ConstraintLayout) rootView, badge, chip);
    }
    // id still holds the value from the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
