/*
 * Inflates or binds the layout_calendar_header_month_item resource and exposes its
 * ConstraintLayout root with the month text view and the underLine view. Each inflate path ends in
 * bind, which checks month first and underLine second.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutCalendarHeaderMonthItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView month;

  @NonNull
  public final View underLine;

  private LayoutCalendarHeaderMonthItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView month, @NonNull View underLine) {
    this.rootView = rootView;
    this.month = month;
    this.underLine = underLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarHeaderMonthItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarHeaderMonthItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the new view out of parent during inflation; with attachToParent true it is
    // added right after, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_calendar_header_month_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarHeaderMonthItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.month;
      TextView month = ViewBindings.findChildViewById(rootView, id);
      if (month == null) {
        break missingId;
      }

      // Example: a root holding month but not underLine passes the first check, sets id to
      // R.id.underLine, breaks out, and the message below names underLine.
      id = R.id.underLine;
      View underLine = ViewBindings.findChildViewById(rootView, id);
      if (underLine == null) {
        break missingId;
      }

      return new LayoutCalendarHeaderMonthItemBinding((ConstraintLayout) rootView, month, underLine);
    }
    // Reached only after a break; getResourceName turns the numeric id into its package:id/name
    // form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
