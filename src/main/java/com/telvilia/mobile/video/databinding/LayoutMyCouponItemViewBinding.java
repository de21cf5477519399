/*
 * Binds the layout for one coupon entry, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate adds the children to parent and then binds
 * parent itself, so parent is both what getRoot returns and what bind searches. bind checks the
 * barrier, the background image and four coupon text views in order, and throws naming the first
 * one that is absent.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutMyCouponItemViewBinding implements ViewBinding {
  /**
   * Typed as plain View rather than a layout class because it is whatever view was passed to bind;
   * no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierCouponExpiry;

  @NonNull
  public final AppCompatImageView imageBackground;

  @NonNull
  public final AppCompatTextView textCouponCode;

  @NonNull
  public final AppCompatTextView textCouponCta;

  @NonNull
  public final AppCompatTextView textCouponExpire;

  @NonNull
  public final AppCompatTextView textCouponValue;

  private LayoutMyCouponItemViewBinding(@NonNull View rootView,
      @NonNull Barrier barrierCouponExpiry, @NonNull AppCompatImageView imageBackground,
      @NonNull AppCompatTextView textCouponCode, @NonNull AppCompatTextView textCouponCta,
      @NonNull AppCompatTextView textCouponExpire, @NonNull AppCompatTextView textCouponValue) {
    this.rootView = rootView;
    this.barrierCouponExpiry = barrierCouponExpiry;
    this.imageBackground = imageBackground;
    this.textCouponCode = textCouponCode;
    this.textCouponCta = textCouponCta;
    this.textCouponExpire = textCouponExpire;
    this.textCouponValue = textCouponValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyCouponItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is mandatory here, unlike the other bindings in this package, because the inflated
    // children have no container of their own and must land in it; a null parent fails at once
    // with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent
    // directly.
    inflater.inflate(R.layout.layout_my_coupon_item_view, parent);
    // Binding parent rather than an inflated root is what lets the lookups below find the freshly
    // added children; calling inflate twice on one parent adds a second set of children to it.
    return bind(parent);
  }

  @NonNull
  public static LayoutMyCouponItemViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // id records the ID being searched before each lookup, so on a break it names the first
    // missing view; e.g. with the barrier found but imageBackground missing, the message names
    // imageBackground.
    missingId: {
      id = R.id.barrierCouponExpiry;
      Barrier barrierCouponExpiry = ViewBindings.findChildViewById(rootView, id);
      if (barrierCouponExpiry == null) {
        break missingId;
      }

      id = R.id.imageBackground;
      AppCompatImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.textCouponCode;
      AppCompatTextView textCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (textCouponCode == null) {
        break missingId;
      }

      id = R.id.textCouponCta;
      AppCompatTextView textCouponCta = ViewBindings.findChildViewById(rootView, id);
      if (textCouponCta == null) {
        break missingId;
      }

      id = R.id.textCouponExpire;
      AppCompatTextView textCouponExpire = ViewBindings.findChildViewById(rootView, id);
      if (textCouponExpire == null) {
        break missingId;
      }

      id = R.id.textCouponValue;
      AppCompatTextView textCouponValue = ViewBindings.findChildViewById(rootView, id);
      if (textCouponValue == null) {
        break missingId;
      }

      return new LayoutMyCouponItemViewBinding(rootView, barrierCouponExpiry, imageBackground,
          textCouponCode, textCouponCta, textCouponExpire, textCouponValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
