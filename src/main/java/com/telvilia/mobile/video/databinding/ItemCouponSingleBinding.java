/*
 * Binds the item_coupon_single layout, which is always attached to a caller-supplied parent.
 * inflate attaches the layout to parent and then binds parent itself, so getRoot() returns that
 * parent. bind requires five views and throws a NullPointerException naming the first missing one,
 * while barrierRadio may be absent and is then left null.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ItemCouponSingleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The only field that may be null: bind stores whatever the lookup returns without checking it.
   */
  @Nullable
  public final Barrier barrierRadio;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final RadioButton radioCoupon;

  @NonNull
  public final TextView textCouponCode;

  @NonNull
  public final TextView textCouponExpiry;

  @NonNull
  public final TextView textCouponValue;

  private ItemCouponSingleBinding(@NonNull View rootView, @Nullable Barrier barrierRadio,
      @NonNull View dividerLine, @NonNull RadioButton radioCoupon,
      @NonNull TextView textCouponCode, @NonNull TextView textCouponExpiry,
      @NonNull TextView textCouponValue) {
    this.rootView = rootView;
    this.barrierRadio = barrierRadio;
    this.dividerLine = dividerLine;
    this.radioCoupon = radioCoupon;
    this.textCouponCode = textCouponCode;
    this.textCouponExpiry = textCouponExpiry;
    this.textCouponValue = textCouponValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponSingleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout is attached to it and it becomes the binding root;
    // null is rejected with the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated layout to parent.
    inflater.inflate(R.layout.item_coupon_single, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemCouponSingleBinding bind(@NonNull View rootView) {
    int id;
    // Every required lookup sets id first, so a break leaves id pointing at the first view that
    // was missing.
    missingId: {
      // Optional view: not present in every layout variant.
      Barrier barrierRadio = ViewBindings.findChildViewById(rootView, R.id.barrierRadio);

      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.radioCoupon;
      RadioButton radioCoupon = ViewBindings.findChildViewById(rootView, id);
      if (radioCoupon == null) {
        break missingId;
      }

      id = R.id.textCouponCode;
      TextView textCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (textCouponCode == null) {
        break missingId;
      }

      id = R.id.textCouponExpiry;
      TextView textCouponExpiry = ViewBindings.findChildViewById(rootView, id);
      if (textCouponExpiry == null) {
        break missingId;
      }

      id = R.id.textCouponValue;
      TextView textCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (textCouponValue == null) {
        break missingId;
      }

      // rootView is stored as a plain View, so no cast can fail here.
      return new ItemCouponSingleBinding(rootView, barrierRadio, dividerLine, radioCoupon,
          textCouponCode, textCouponExpiry, textCouponValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
