/*
 * Binds one payment history row to its four text views for amount, date, frequency and status.
 * inflate places the layout's views into the given parent and binds that parent. bind throws a
 * NullPointerException naming the first of the four ids it cannot find under the root.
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

public final class ViewPaymentHistoryItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView textPaymentAmount;

  @NonNull
  public final AppCompatTextView textPaymentDate;

  @NonNull
  public final AppCompatTextView textPaymentFrequency;

  @NonNull
  public final AppCompatTextView textPaymentStatus;

  private ViewPaymentHistoryItemBinding(@NonNull View rootView,
      @NonNull AppCompatTextView textPaymentAmount, @NonNull AppCompatTextView textPaymentDate,
      @NonNull AppCompatTextView textPaymentFrequency,
      @NonNull AppCompatTextView textPaymentStatus) {
    this.rootView = rootView;
    this.textPaymentAmount = textPaymentAmount;
    this.textPaymentDate = textPaymentDate;
    this.textPaymentFrequency = textPaymentFrequency;
    this.textPaymentStatus = textPaymentStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentHistoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Checked in the order amount, date, frequency, status. For example, a root missing only
      // textPaymentStatus passes three lookups and then reports textPaymentStatus.
      id = R.id.textPaymentAmount;
      AppCompatTextView textPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentAmount == null) {
        break missingId;
      }

      id = R.id.textPaymentDate;
      AppCompatTextView textPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentDate == null) {
        break missingId;
      }

      id = R.id.textPaymentFrequency;
      AppCompatTextView textPaymentFrequency = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentFrequency == null) {
        break missingId;
      }

      id = R.id.textPaymentStatus;
      AppCompatTextView textPaymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentStatus == null) {
        break missingId;
      }

      // All four views are resolved before the constructor runs, so an instance is never built
      // with only some of its fields found.
      return new ViewPaymentHistoryItemBinding(rootView, textPaymentAmount, textPaymentDate,
          textPaymentFrequency, textPaymentStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPaymentHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message parent before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The parent becomes the binding root, so each row needs its own parent container. Inflating
    // twice into one parent leaves bind pointing at the first copy of each id.
    inflater.inflate(R.layout.view_payment_history_item, parent);
    return bind(parent);
  }
}
