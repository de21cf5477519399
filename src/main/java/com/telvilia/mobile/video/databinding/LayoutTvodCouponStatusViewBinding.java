/*
 * Binds a coupon status layout so callers reach its text view through a typed field instead of
 * repeated lookups. inflate puts the layout's views straight into the given parent and then binds
 * from that parent, so the parent itself becomes the root. Every instance comes from bind, which
 * throws if the text view cannot be found.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutTvodCouponStatusViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView textCouponStatus;

  private LayoutTvodCouponStatusViewBinding(@NonNull View rootView,
      @NonNull AppCompatTextView textCouponStatus) {
    this.rootView = rootView;
    this.textCouponStatus = textCouponStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The search covers the root's descendants, so rootView must already contain the inflated views
   * when this runs.
   */
  @NonNull
  public static LayoutTvodCouponStatusViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be named in the error.
    int id;
    missingId: {
      id = R.id.textCouponStatus;
      AppCompatTextView textCouponStatus = ViewBindings.findChildViewById(rootView, id);
      if (textCouponStatus == null) {
        break missingId;
      }

      return new LayoutTvodCouponStatusViewBinding(rootView, textCouponStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutTvodCouponStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, which is why the binding then
    // searches parent rather than a returned view.
    inflater.inflate(R.layout.layout_tvod_coupon_status_view, parent);
    return LayoutTvodCouponStatusViewBinding.bind(parent);
  }
}
