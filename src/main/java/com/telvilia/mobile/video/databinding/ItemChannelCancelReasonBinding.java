/*
 * Binds the item_channel_cancel_reason layout, whose root is a single MaterialCheckBox with no
 * children to look up. bind casts the root and stores it twice, as rootView and as checkBox, so
 * both fields and getRoot() refer to the same widget.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvilia.mobile.play.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemChannelCancelReasonBinding implements ViewBinding {
  @NonNull
  private final MaterialCheckBox rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  private ItemChannelCancelReasonBinding(@NonNull MaterialCheckBox rootView,
      @NonNull MaterialCheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public MaterialCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelCancelReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelCancelReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_channel_cancel_reason, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelCancelReasonBinding bind(@NonNull View rootView) {
    // A null root is rejected before the cast with a NullPointerException carrying the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    MaterialCheckBox checkBox = (MaterialCheckBox) rootView;

    return new ItemChannelCancelReasonBinding((MaterialCheckBox) rootView, checkBox);
  }
}
