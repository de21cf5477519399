/*
 * Gives typed access to a coupon collect view: a coupon image, a status icon, and title, code and
 * collect text. inflate adds the layout to the caller's parent and binds that parent. bind
 * resolves five children and either returns an immutable holder or throws naming the first absent
 * id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class ViewCouponCollectBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView collectText;

  @NonNull
  public final AppCompatImageView couponImage;

  @NonNull
  public final AppCompatTextView couponCodeText;

  @NonNull
  public final AppCompatTextView couponTitleText;

  @NonNull
  public final AppCompatImageView statusIcon;

  private ViewCouponCollectBinding(@NonNull View rootView, @NonNull AppCompatTextView collectText,
      @NonNull AppCompatImageView couponImage, @NonNull AppCompatTextView couponCodeText,
      @NonNull AppCompatTextView couponTitleText, @NonNull AppCompatImageView statusIcon) {
    this.rootView = rootView;
    this.collectText = collectText;
    this.couponImage = couponImage;
    this.couponCodeText = couponCodeText;
    this.couponTitleText = couponTitleText;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouponCollectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message parent, since without a parent the inflated children
    // would have no container to join.
    Objects.requireNonNull(parent, "parent");
    // Passing parent as the inflate root attaches the layout's views to it, so repeated calls on
    // one parent stack duplicate children.
    inflater.inflate(R.layout.view_coupon_collect, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewCouponCollectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Field names reverse the id names: statusIcon is looked up by iconStatus and couponImage by
    // imageCoupon. The first missing id in this sequence is the one that goes into the exception.
    missingId: {
      id = R.id.iconStatus;
      AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.imageCoupon;
      AppCompatImageView couponImage = ViewBindings.findChildViewById(rootView, id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.textCollect;
      AppCompatTextView collectText = ViewBindings.findChildViewById(rootView, id);
      if (collectText == null) {
        break missingId;
      }

      id = R.id.textCouponCode;
      AppCompatTextView couponCodeText = ViewBindings.findChildViewById(rootView, id);
      if (couponCodeText == null) {
        break missingId;
      }

      id = R.id.textCouponTitle;
      AppCompatTextView couponTitleText = ViewBindings.findChildViewById(rootView, id);
      if (couponTitleText == null) {
        break missingId;
      }

      // The constructor expects collectText first and statusIcon last, which differs from the
      // lookup order. The three text views share a type, so a swap here would compile but bind the
      // wrong views.
      return new ViewCouponCollectBinding(rootView, collectText, couponImage, couponCodeText,
          couponTitleText, statusIcon);
    }
    // Converts the numeric id back to its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
