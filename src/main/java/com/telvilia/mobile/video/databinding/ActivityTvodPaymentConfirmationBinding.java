/*
 * Holds the views of the TVOD payment confirmation screen: a confirm button, a coupon
 * RecyclerView, a NestedScrollView, four title and terms TextViews, a toolbar, and three included
 * sub-layouts each wrapped in its own binding. inflate builds the tree and hands its root to bind,
 * which checks the eleven children one by one. bind either returns a fully populated holder or
 * throws a NullPointerException naming the first absent child. All fields are final and non-null,
 * so screen code can use them without checks once bind has returned.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityTvodPaymentConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView textCouponTitle;

  @NonNull
  public final TextView textPriceDetailsTitle;

  @NonNull
  public final TextView textTermsTitle;

  @NonNull
  public final TextView textTermsValue;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each of the three nested binding fields wraps an included layout, and that layout's inner
   * views are reached through it; for example, viewPriceDetails exposes whatever
   * LayoutTvodPriceDetailsBinding holds.
   */
  @NonNull
  public final TopActionBarBinding topActionBar;

  @NonNull
  public final LayoutTvodItemPurchaseInformationBinding viewContentInfo;

  @NonNull
  public final LayoutTvodPriceDetailsBinding viewPriceDetails;

  private ActivityTvodPaymentConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnConfirm, @NonNull RecyclerView couponList,
      @NonNull NestedScrollView scrollView, @NonNull TextView textCouponTitle,
      @NonNull TextView textPriceDetailsTitle, @NonNull TextView textTermsTitle,
      @NonNull TextView textTermsValue, @NonNull Toolbar toolbar,
      @NonNull TopActionBarBinding topActionBar,
      @NonNull LayoutTvodItemPurchaseInformationBinding viewContentInfo,
      @NonNull LayoutTvodPriceDetailsBinding viewPriceDetails) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.couponList = couponList;
    this.scrollView = scrollView;
    this.textCouponTitle = textCouponTitle;
    this.textPriceDetailsTitle = textPriceDetailsTitle;
    this.textTermsTitle = textTermsTitle;
    this.textTermsValue = textTermsValue;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
    this.viewContentInfo = viewContentInfo;
    this.viewPriceDetails = viewPriceDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvodPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvodPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching happens through
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tvod_payment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvodPaymentConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block to the throw after it, with id left at the resource
    // being searched. The return inside is therefore reached only when all eleven views were
    // found.
    missingId: {
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.couponList;
      RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textCouponTitle;
      TextView textCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (textCouponTitle == null) {
        break missingId;
      }

      id = R.id.textPriceDetailsTitle;
      TextView textPriceDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPriceDetailsTitle == null) {
        break missingId;
      }

      id = R.id.textTermsTitle;
      TextView textTermsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTermsTitle == null) {
        break missingId;
      }

      id = R.id.textTermsValue;
      TextView textTermsValue = ViewBindings.findChildViewById(rootView, id);
      if (textTermsValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This include is found by R.id.top_action_bar, whose spelling differs from the topActionBar
      // field, so renaming the id in the layout means changing this line, not the field.
      id = R.id.top_action_bar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      // Each include is bound right after its own null check, so a nested bind only ever receives
      // a found view, and a failure in a later lookup still reports that later id.
      TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

      id = R.id.viewContentInfo;
      View viewContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewContentInfo == null) {
        break missingId;
      }
      LayoutTvodItemPurchaseInformationBinding binding_viewContentInfo = LayoutTvodItemPurchaseInformationBinding.bind(viewContentInfo);

      id = R.id.viewPriceDetails;
      View viewPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewPriceDetails == null) {
        break missingId;
      }
      LayoutTvodPriceDetailsBinding binding_viewPriceDetails = LayoutTvodPriceDetailsBinding.bind(viewPriceDetails);

      // The root is cast to ConstraintLayout; a layout with another root type fails here with
      // ClassCastException after all lookups have succeeded.
      return new ActivityTvodPaymentConfirmationBinding((ConstraintLayout) rootView, btnConfirm,
          couponList, scrollView, textCouponTitle, textPriceDetailsTitle, textTermsTitle,
          textTermsValue, toolbar, binding_topActionBar, binding_viewContentInfo,
          binding_viewPriceDetails);
    }
    // If viewContentInfo is absent, id still equals R.id.viewContentInfo, so the exception text is
    // the fixed prefix followed by that id's package-qualified name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
