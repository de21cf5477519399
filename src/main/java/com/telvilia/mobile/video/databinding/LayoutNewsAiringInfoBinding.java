/*
 * Binds the news airing-info layout: a ConstraintLayout root with a background image, an overlay,
 * a channel logo, broadcast date and station texts with their labels, a countdown text and four
 * guidelines. Inflation delegates to bind, which searches twelve child IDs in alphabetical ID
 * order. It either returns a holder with all twelve views plus the root, or throws naming the
 * first missing ID. Several fields are found under IDs with different names, so the lookup order
 * differs from the field order.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutNewsAiringInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Filled from R.id.textDateBcast, not from an ID named after the field.
   */
  @NonNull
  public final TextView broadcastDate;

  /**
   * Filled from R.id.textLabelDateBcast.
   */
  @NonNull
  public final TextView broadcastDateLabel;

  /**
   * Filled from R.id.textLabelBcastStationName.
   */
  @NonNull
  public final TextView broadcastStationLabel;

  /**
   * Filled from R.id.textBcastStationName.
   */
  @NonNull
  public final TextView broadcastStationName;

  @NonNull
  public final ImageView channelLogo;

  /**
   * Filled from R.id.textCountDownTimer.
   */
  @NonNull
  public final TextView countDownTimer;

  /**
   * The four guidelines are required just like the visible views, so bind throws if the layout
   * lacks any of them.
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
  public final ImageView imageBackground;

  /**
   * Filled from R.id.viewOverlay and typed as plain View, so any view class under that ID is
   * accepted.
   */
  @NonNull
  public final View overlay;

  private LayoutNewsAiringInfoBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView broadcastDate, @NonNull TextView broadcastDateLabel,
      @NonNull TextView broadcastStationLabel, @NonNull TextView broadcastStationName,
      @NonNull ImageView channelLogo, @NonNull TextView countDownTimer,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull ImageView imageBackground, @NonNull View overlay) {
    this.rootLayout = rootLayout;
    this.broadcastDate = broadcastDate;
    this.broadcastDateLabel = broadcastDateLabel;
    this.broadcastStationLabel = broadcastStationLabel;
    this.broadcastStationName = broadcastStationName;
    this.channelLogo = channelLogo;
    this.countDownTimer = countDownTimer;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.imageBackground = imageBackground;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutNewsAiringInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller must place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewsAiringInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; attaching happens only in the if below, and at most once.
    View root = inflater.inflate(R.layout.layout_news_airing_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewsAiringInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Search order follows the ID names, not the fields: channelLogo, the four guidelines,
    // imageBackground, then the text IDs and viewOverlay. If all guidelines exist but
    // imageBackground does not, the error names imageBackground and no text view is searched.
    missingId: {
      id = R.id.channelLogo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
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

      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.textBcastStationName;
      TextView broadcastStationName = ViewBindings.findChildViewById(rootView, id);
      if (broadcastStationName == null) {
        break missingId;
      }

      id = R.id.textCountDownTimer;
      TextView countDownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countDownTimer == null) {
        break missingId;
      }

      id = R.id.textDateBcast;
      TextView broadcastDate = ViewBindings.findChildViewById(rootView, id);
      if (broadcastDate == null) {
        break missingId;
      }

      id = R.id.textLabelBcastStationName;
      TextView broadcastStationLabel = ViewBindings.findChildViewById(rootView, id);
      if (broadcastStationLabel == null) {
        break missingId;
      }

      id = R.id.textLabelDateBcast;
      TextView broadcastDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (broadcastDateLabel == null) {
        break missingId;
      }

      id = R.id.viewOverlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // Constructor arguments follow the field declaration order, not the lookup order; the cast
      // needs a ConstraintLayout root.
      return new LayoutNewsAiringInfoBinding((ConstraintLayout) rootView, broadcastDate,
          broadcastDateLabel, broadcastStationLabel, broadcastStationName, channelLogo,
          countDownTimer, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop,
          imageBackground, overlay);
    }
    // Reached only through a break, with id naming the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
