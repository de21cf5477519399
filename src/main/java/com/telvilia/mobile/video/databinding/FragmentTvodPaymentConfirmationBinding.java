/*
 * Binds the fragment_tvod_payment_confirmation layout into one holder of typed child views plus
 * three nested bindings for included sub-layouts: the top action bar, the purchase information and
 * the price details. inflate creates the view tree from the layout and hands its root to bind.
 * bind looks up each required child by id in a fixed order and wraps the included roots with their
 * own binding classes. It constructs the holder only when every lookup succeeds. The root must be
 * a ConstraintLayout, since bind casts it.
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

public final class FragmentTvodPaymentConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final RecyclerView couponList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView couponTitle;

  @NonNull
  public final TextView priceDetailsTitle;

  @NonNull
  public final TextView termsTitle;

  @NonNull
  public final TextView termsValue;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding for the included top action bar, built by TopActionBarBinding.bind from the
   * view found under the top_action_bar id.
   */
  @NonNull
  public final TopActionBarBinding topActionBar;

  @NonNull
  public final LayoutTvodItemPurchaseInformationBinding contentInfo;

  @NonNull
  public final LayoutTvodPriceDetailsBinding priceDetails;

  private FragmentTvodPaymentConfirmationBinding(@NonNull ConstraintLayout root,
      @NonNull MaterialButton confirmButton, @NonNull RecyclerView couponList,
      @NonNull NestedScrollView scrollView, @NonNull TextView couponTitle,
      @NonNull TextView priceDetailsTitle, @NonNull TextView termsTitle,
      @NonNull TextView termsValue, @NonNull Toolbar toolbar, @NonNull TopActionBarBinding topActionBar,
      @NonNull LayoutTvodItemPurchaseInformationBinding contentInfo,
      @NonNull LayoutTvodPriceDetailsBinding priceDetails) {
    this.root = root;
    this.confirmButton = confirmButton;
    this.couponList = couponList;
    this.scrollView = scrollView;
    this.couponTitle = couponTitle;
    this.priceDetailsTitle = priceDetailsTitle;
    this.termsTitle = termsTitle;
    this.termsValue = termsValue;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
    this.contentInfo = contentInfo;
    this.priceDetails = priceDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTvodPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvodPaymentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false rather than attachToParent, so parent only supplies layout params
    // and the view is added manually when requested. parent must be non-null whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_tvod_payment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvodPaymentConfirmationBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so when a lookup fails and control breaks
    // out of the block, the message below names exactly that view. Lookups run top to bottom, so
    // only the first missing view is reported even if several are absent.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      // findChildViewById returns null when no descendant has the id. If a view with this id
      // exists but is not a MaterialButton, the cast throws ClassCastException instead.
      MaterialButton confirmButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.couponList;
      RecyclerView couponList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (couponList == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textCouponTitle;
      TextView couponTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      id = R.id.textPriceDetailsTitle;
      TextView priceDetailsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceDetailsTitle == null) {
        break missingId;
      }

      id = R.id.textTermsTitle;
      TextView termsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsTitle == null) {
        break missingId;
      }

      id = R.id.textTermsValue;
      TextView termsValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termsValue == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_action_bar;
      // Included layouts are fetched as plain Views and then wrapped, so the null check must come
      // before bind is called on them.
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

      id = R.id.viewContentInfo;
      View contentInfo = ViewBindings.findChildViewById(rootView, id);
      if (contentInfo == null) {
        break missingId;
      }
      LayoutTvodItemPurchaseInformationBinding binding_contentInfo = LayoutTvodItemPurchaseInformationBinding.bind(contentInfo);

      id = R.id.viewPriceDetails;
      View priceDetails = ViewBindings.findChildViewById(rootView, id);
      if (priceDetails == null) {
        break missingId;
      }
      LayoutTvodPriceDetailsBinding binding_priceDetails = LayoutTvodPriceDetailsBinding.bind(priceDetails);

      return new FragmentTvodPaymentConfirmationBinding((ConstraintLayout) rootView, confirmButton,
          couponList, scrollView, couponTitle, priceDetailsTitle, termsTitle, termsValue, toolbar,
          binding_topActionBar, binding_contentInfo, binding_priceDetails);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message. For
    // example, if the first lookup fails, the message carries the full name of the btnConfirm id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
