/*
 * Binds the price drop-down layout: two ConstraintLayout Group helpers and three title and value
 * text pairs (content discount, coupon discount and discount). The inflate overloads create the
 * tree and pass its root to bind, which requires all eight views and throws naming the first one
 * absent. A Group holds no views of its own. Setting its visibility applies to the views it
 * references, so collapsedView and expandCollapseCta are handles for showing or hiding sets of
 * views, not containers.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutPriceDropDownBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found by id like any view; bind fails if the layout lacks it, even though a Group draws
   * nothing.
   */
  @NonNull
  public final Group collapsedView;

  @NonNull
  public final Group expandCollapseCta;

  /**
   * Each title and its value are separate views, so label and amount text are set independently.
   */
  @NonNull
  public final AppCompatTextView textContentDiscountTitle;

  @NonNull
  public final AppCompatTextView textContentDiscountValue;

  @NonNull
  public final AppCompatTextView textCouponDiscountTitle;

  @NonNull
  public final AppCompatTextView textCouponDiscountValue;

  @NonNull
  public final AppCompatTextView textDiscountTitle;

  @NonNull
  public final AppCompatTextView textDiscountValue;

  /**
   * Private; only bind calls it, after checking every view.
   */
  private LayoutPriceDropDownBinding(@NonNull ConstraintLayout root, @NonNull Group collapsedView,
      @NonNull Group expandCollapseCta, @NonNull AppCompatTextView textContentDiscountTitle,
      @NonNull AppCompatTextView textContentDiscountValue,
      @NonNull AppCompatTextView textCouponDiscountTitle,
      @NonNull AppCompatTextView textCouponDiscountValue,
      @NonNull AppCompatTextView textDiscountTitle, @NonNull AppCompatTextView textDiscountValue) {
    this.root = root;
    this.collapsedView = collapsedView;
    this.expandCollapseCta = expandCollapseCta;
    this.textContentDiscountTitle = textContentDiscountTitle;
    this.textContentDiscountValue = textContentDiscountValue;
    this.textCouponDiscountTitle = textCouponDiscountTitle;
    this.textCouponDiscountValue = textCouponDiscountValue;
    this.textDiscountTitle = textDiscountTitle;
    this.textDiscountValue = textDiscountValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutPriceDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout params are not applied and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPriceDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params here; attachToRoot is false, so attaching is
    // left to the step below.
    View root = inflater.inflate(R.layout.layout_price_drop_down, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPriceDropDownBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.collapsedView;
      Group collapsedView = ViewBindings.findChildViewById(rootView, id);
      if (collapsedView == null) {
        break missingId;
      }

      id = R.id.expandCollapseCta;
      Group expandCollapseCta = ViewBindings.findChildViewById(rootView, id);
      if (expandCollapseCta == null) {
        break missingId;
      }

      id = R.id.textContentDiscountTitle;
      AppCompatTextView textContentDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textContentDiscountTitle == null) {
        break missingId;
      }

      id = R.id.textContentDiscountValue;
      AppCompatTextView textContentDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (textContentDiscountValue == null) {
        break missingId;
      }

      id = R.id.textCouponDiscountTitle;
      AppCompatTextView textCouponDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCouponDiscountTitle == null) {
        break missingId;
      }

      id = R.id.textCouponDiscountValue;
      AppCompatTextView textCouponDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (textCouponDiscountValue == null) {
        break missingId;
      }

      id = R.id.textDiscountTitle;
      AppCompatTextView textDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountTitle == null) {
        break missingId;
      }

      id = R.id.textDiscountValue;
      AppCompatTextView textDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (textDiscountValue == null) {
        break missingId;
      }

      return new LayoutPriceDropDownBinding((ConstraintLayout) rootView, collapsedView,
          expandCollapseCta, textContentDiscountTitle, textContentDiscountValue,
          textCouponDiscountTitle, textCouponDiscountValue, textDiscountTitle, textDiscountValue);
    }
    // Reached only through a break; id is the required id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
