/*
 * Binds a header layout that is added to a caller-supplied parent rather than returned as a
 * standalone view. inflate adds the layout to parent and then binds against parent, so getRoot
 * returns that parent and the six fields point at views now inside it. bind can also be called on
 * any view that already contains these ids. It throws with the name of the first id it cannot
 * find.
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

public final class LayoutLeagueScheduleGradientHeaderBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. After inflate, that is the caller's parent and not a view
   * from the header layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View backgroundView;

  /**
   * These four Guideline fields are ConstraintLayout helpers. They must be present for bind to
   * succeed, even though they draw nothing.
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

  private LayoutLeagueScheduleGradientHeaderBinding(@NonNull View rootView,
      @NonNull View backgroundView, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull AppCompatTextView textDate) {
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

  /**
   * parent is required, because the two-argument LayoutInflater.inflate attaches the layout to it
   * and bind then searches it. requireNonNull fails early with the message parent. This class has
   * no overload that inflates without a parent.
   */
  @NonNull
  public static LayoutLeagueScheduleGradientHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_league_schedule_gradient_header, parent);
    return bind(parent);
  }

  /**
   * No cast is made, so any View type is accepted as the root. The lookups still require all six
   * ids somewhere inside rootView.
   */
  @NonNull
  public static LayoutLeagueScheduleGradientHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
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

      // rootView is stored as given. After inflate, it is the parent, so getRoot returns the
      // caller's own ViewGroup.
      return new LayoutLeagueScheduleGradientHeaderBinding(rootView, backgroundView, guidelineBottom,
          guidelineLeft, guidelineRight, guidelineTop, textDate);
    }
    // Reached only through a break. For example, a parent missing guidelineTop produces a message
    // ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
