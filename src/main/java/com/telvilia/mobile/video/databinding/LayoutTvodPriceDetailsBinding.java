/*
 * Binds the price details layout, a ConstraintLayout holding a barrier, a nested price drop-down,
 * a coupon notice and title/value text pairs for the original, discount and total prices.
 * Inflation builds a detached tree, optionally adds it to a parent and passes it to bind. bind
 * resolves each child by id in a fixed order and wraps the drop-down child in its own binding, so
 * callers reach that inner layout through layoutPriceDropDown rather than through a plain view.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutTvodPriceDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier priceBarrier;

  /**
   * Nested binding for the drop-down child; its inner views are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final LayoutPriceDropDownBinding layoutPriceDropDown;

  @NonNull
  public final AppCompatTextView couponNoticeText;

  @NonNull
  public final TextView discountPriceTitle;

  @NonNull
  public final TextView discountPriceValue;

  @NonNull
  public final TextView originalPriceTitle;

  @NonNull
  public final TextView originalPriceValue;

  @NonNull
  public final TextView totalPriceTitle;

  @NonNull
  public final TextView totalPriceValue;

  private LayoutTvodPriceDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier priceBarrier, @NonNull LayoutPriceDropDownBinding layoutPriceDropDown,
      @NonNull AppCompatTextView couponNoticeText, @NonNull TextView discountPriceTitle,
      @NonNull TextView discountPriceValue, @NonNull TextView originalPriceTitle,
      @NonNull TextView originalPriceValue, @NonNull TextView totalPriceTitle,
      @NonNull TextView totalPriceValue) {
    this.rootView = rootView;
    this.priceBarrier = priceBarrier;
    this.layoutPriceDropDown = layoutPriceDropDown;
    this.couponNoticeText = couponNoticeText;
    this.discountPriceTitle = discountPriceTitle;
    this.discountPriceValue = discountPriceValue;
    this.originalPriceTitle = originalPriceTitle;
    this.originalPriceValue = originalPriceValue;
    this.totalPriceTitle = totalPriceTitle;
    this.totalPriceValue = totalPriceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTvodPriceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a parentless, unattached tree; the caller is responsible for adding getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTvodPriceDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout parameters without attaching;
    // attaching happens only through addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tvod_price_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTvodPriceDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be named in the error.
    int id;
    // Ids are tried in the order of the constructor's arguments, and the first one not found ends
    // the search. For example, if the barrier and drop-down are present but textCouponNotice is
    // not, id holds R.id.textCouponNotice at the break and the six text views after it are never
    // looked up.
    missingId: {
      id = R.id.barrierPrice;
      Barrier priceBarrier = ViewBindings.findChildViewById(rootView, id);
      if (priceBarrier == null) {
        break missingId;
      }

      id = R.id.layoutPriceDrowpdown;
      // Here only the drop-down's presence is checked, as a plain View; its inner views are
      // resolved by the nested bind call that follows.
      View layoutPriceDrowpdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceDrowpdown == null) {
        break missingId;
      }
      LayoutPriceDropDownBinding binding_layoutPriceDropDown = LayoutPriceDropDownBinding.bind(layoutPriceDrowpdown);

      id = R.id.textCouponNotice;
      AppCompatTextView couponNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (couponNoticeText == null) {
        break missingId;
      }

      id = R.id.textDiscountPriceTitle;
      TextView discountPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceTitle == null) {
        break missingId;
      }

      id = R.id.textDiscountPriceValue;
      TextView discountPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (discountPriceValue == null) {
        break missingId;
      }

      id = R.id.textOriginalPriceTitle;
      TextView originalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceTitle == null) {
        break missingId;
      }

      id = R.id.textOriginalPriceValue;
      TextView originalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (originalPriceValue == null) {
        break missingId;
      }

      id = R.id.textTotalPriceTitle;
      TextView totalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTitle == null) {
        break missingId;
      }

      id = R.id.textTotalPriceValue;
      TextView totalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceValue == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; another view type throws
      // ClassCastException here.
      return new LayoutTvodPriceDetailsBinding((ConstraintLayout) rootView, priceBarrier,
          binding_layoutPriceDropDown, couponNoticeText, discountPriceTitle, discountPriceValue,
          originalPriceTitle, originalPriceValue, totalPriceTitle, totalPriceValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
