/*
 * Binds a date header made of a background view, a date text and four guidelines, with no root
 * view of its own. inflate places the layout's views directly inside the given parent and then
 * binds that parent. bind finds six child views in a fixed order under whatever root it is given
 * and throws a NullPointerException naming the first absent id. On success, getRoot returns that
 * root unchanged, typed only as View.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutEventScheduleHeaderBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind. It is never cast, so any View
   * type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View backgroundView;

  /**
   * The four guidelines are invisible ConstraintLayout helpers that only mark positions for
   * constraints.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatTextView textDate;

  private LayoutEventScheduleHeaderBinding(@NonNull View rootView, @NonNull View backgroundView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull AppCompatTextView textDate) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first, so a null parent fails with the message "parent" rather than failing inside
    // inflate or bind.
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, this two-argument inflate attaches the new views to it, so each
    // call adds another set of views to that parent.
    inflater.inflate(R.layout.layout_event_schedule_header, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEventScheduleHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // If backgroundView and all four guidelines are found but textDate is not, id ends as
    // R.id.textDate and only that name is reported.
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.textDate;
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // rootView is passed through without a cast, unlike layouts whose root type is fixed.
      return new LayoutEventScheduleHeaderBinding(rootView, backgroundView, guidelineBottom,
          guidelineLeft, guidelineRight, guidelineTop, textDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
