/*
 * Turns the layout_calendar_detail_event_date_header resource into a typed holder of its
 * ConstraintLayout root and the one text view with id textDate. Both inflate overloads end in
 * bind, which looks that child up and only then builds the instance, so callers can read textDate
 * without a null check.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutCalendarDetailEventDateHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView textDate;

  /**
   * Private, so instances come only from bind, after textDate has been found.
   */
  private LayoutCalendarDetailEventDateHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textDate) {
    this.rootView = rootView;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCalendarDetailEventDateHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCalendarDetailEventDateHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it while false keeps the view
    // detached; it is added to parent only when attachToParent is true, and a true flag then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_calendar_detail_event_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCalendarDetailEventDateHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so the error path after the block can name the missing view.
    missingId: {
      id = R.id.textDate;
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      return new LayoutCalendarDetailEventDateHeaderBinding((ConstraintLayout) rootView, textDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
