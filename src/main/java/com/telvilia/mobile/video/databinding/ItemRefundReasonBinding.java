/*
 * Wraps a layout whose root is itself a MaterialCheckBox. bind does no child lookup: it casts the
 * root and stores it twice, so checkBox and getRoot return the same object. The inflate overloads
 * inflate it unattached, optionally add it to a parent, then bind it.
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

public final class ItemRefundReasonBinding implements ViewBinding {
  @NonNull
  private final MaterialCheckBox rootView;

  @NonNull
  public final MaterialCheckBox checkBox;

  private ItemRefundReasonBinding(@NonNull MaterialCheckBox rootView,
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
  public static ItemRefundReasonBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and produce a binding that holds null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not a MaterialCheckBox.
    MaterialCheckBox checkBox = (MaterialCheckBox) rootView;

    return new ItemRefundReasonBinding((MaterialCheckBox) rootView, checkBox);
  }

  @NonNull
  public static ItemRefundReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRefundReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.item_refund_reason, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }
}
