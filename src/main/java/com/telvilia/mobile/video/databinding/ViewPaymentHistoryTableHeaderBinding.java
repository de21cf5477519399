/*
 * Wraps a table header view that exposes no child references, only its root.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvilia.mobile.play.R;

public final class ViewPaymentHistoryTableHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ViewPaymentHistoryTableHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentHistoryTableHeaderBinding bind(@NonNull View rootView) {
    // bind does no id lookups, so this null check is its only validation and any non-null view is
    // accepted as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPaymentHistoryTableHeaderBinding(rootView);
  }

  @NonNull
  public static ViewPaymentHistoryTableHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent and parent itself is bound, so getRoot returns the container
    // passed in.
    inflater.inflate(R.layout.view_payment_history_table_header, parent);
    return bind(parent);
  }
}
