/*
 * Holds typed references to the views of the portrait player control layout, so callers can reach
 * each button, time label, seek bar and guideline without repeated lookups. Both inflate methods
 * create the layout and hand its root to bind. bind looks up each required child by ID in a fixed
 * order and builds the binding only when all of them exist. A missing child stops the lookup at
 * once and raises an exception naming that ID. All fields are final and set once through the
 * private constructor, so a binding never changes after bind returns.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telvilia.couplayplayer.view.control.CpLiveBadgeView;
import com.telvilia.couplayplayer.view.control.CpSeekBarView;
import com.telvilia.couplayplayer.view.control.CpThumbnailPreview;
import com.karumi.dexter.R;

public final class LayoutCpplayerPortraitControlViewBinding implements ViewBinding {
  /**
   * The inflated root. bind casts the given view to ConstraintLayout, so a root of any other type
   * fails with a ClassCastException before any binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View center;

  @NonNull
  public final CpLiveBadgeView cpPlayerBadgeLive;

  @NonNull
  public final ImageView cpPlayerBtnFF;

  @NonNull
  public final ImageView cpPlayerBtnFullScreen;

  @NonNull
  public final ImageView cpPlayerBtnMore;

  @NonNull
  public final ImageView cpPlayerBtnMuteToggle;

  @NonNull
  public final LottieAnimationView cpPlayerBtnPlayPause;

  @NonNull
  public final ImageView cpPlayerBtnRW;

  @NonNull
  public final ImageView cpPlayerBtnReplay;

  @NonNull
  public final ImageView cpPlayerBtnRetry;

  @NonNull
  public final TextView cpPlayerDefaultDurationFF;

  @NonNull
  public final TextView cpPlayerDefaultDurationRW;

  @NonNull
  public final TextView cpPlayerDurationFF;

  @NonNull
  public final TextView cpPlayerDurationRW;

  @NonNull
  public final ConstraintLayout cpPlayerLayerControl;

  @NonNull
  public final TextView cpPlayerTextDurationTime;

  @NonNull
  public final TextView cpPlayerTextPositionTime;

  @NonNull
  public final TextView cpPlayerTextTimeSeparator;

  @NonNull
  public final CpSeekBarView cpPlayerTimeBar;

  @NonNull
  public final CpThumbnailPreview cpPlayerTimeBarPreview;

  @NonNull
  public final Guideline guidelineHorizontalCenter;

  @NonNull
  public final Guideline guidelineVerticalCenter;

  /**
   * Refers to the same object as rootView, because bind passes the one root view twice: once as
   * rootView and once as this field.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Private, so bind is the only way to build an instance, which guarantees every argument was
   * found and is non-null.
   */
  private LayoutCpplayerPortraitControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull View center, @NonNull CpLiveBadgeView cpPlayerBadgeLive,
      @NonNull ImageView cpPlayerBtnFF, @NonNull ImageView cpPlayerBtnFullScreen,
      @NonNull ImageView cpPlayerBtnMore, @NonNull ImageView cpPlayerBtnMuteToggle,
      @NonNull LottieAnimationView cpPlayerBtnPlayPause, @NonNull ImageView cpPlayerBtnRW,
      @NonNull ImageView cpPlayerBtnReplay, @NonNull ImageView cpPlayerBtnRetry,
      @NonNull TextView cpPlayerDefaultDurationFF, @NonNull TextView cpPlayerDefaultDurationRW,
      @NonNull TextView cpPlayerDurationFF, @NonNull TextView cpPlayerDurationRW,
      @NonNull ConstraintLayout cpPlayerLayerControl, @NonNull TextView cpPlayerTextDurationTime,
      @NonNull TextView cpPlayerTextPositionTime, @NonNull TextView cpPlayerTextTimeSeparator,
      @NonNull CpSeekBarView cpPlayerTimeBar, @NonNull CpThumbnailPreview cpPlayerTimeBarPreview,
      @NonNull Guideline guidelineHorizontalCenter, @NonNull Guideline guidelineVerticalCenter,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.center = center;
    this.cpPlayerBadgeLive = cpPlayerBadgeLive;
    this.cpPlayerBtnFF = cpPlayerBtnFF;
    this.cpPlayerBtnFullScreen = cpPlayerBtnFullScreen;
    this.cpPlayerBtnMore = cpPlayerBtnMore;
    this.cpPlayerBtnMuteToggle = cpPlayerBtnMuteToggle;
    this.cpPlayerBtnPlayPause = cpPlayerBtnPlayPause;
    this.cpPlayerBtnRW = cpPlayerBtnRW;
    this.cpPlayerBtnReplay = cpPlayerBtnReplay;
    this.cpPlayerBtnRetry = cpPlayerBtnRetry;
    this.cpPlayerDefaultDurationFF = cpPlayerDefaultDurationFF;
    this.cpPlayerDefaultDurationRW = cpPlayerDefaultDurationRW;
    this.cpPlayerDurationFF = cpPlayerDurationFF;
    this.cpPlayerDurationRW = cpPlayerDurationRW;
    this.cpPlayerLayerControl = cpPlayerLayerControl;
    this.cpPlayerTextDurationTime = cpPlayerTextDurationTime;
    this.cpPlayerTextPositionTime = cpPlayerTextPositionTime;
    this.cpPlayerTextTimeSeparator = cpPlayerTextTimeSeparator;
    this.cpPlayerTimeBar = cpPlayerTimeBar;
    this.cpPlayerTimeBarPreview = cpPlayerTimeBarPreview;
    this.guidelineHorizontalCenter = guidelineHorizontalCenter;
    this.guidelineVerticalCenter = guidelineVerticalCenter;
    this.rootContainer = rootContainer;
  }

  /**
   * Returns the same ConstraintLayout passed to bind, narrowing the ViewBinding return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a view
   * hierarchy itself.
   */
  @NonNull
  public static LayoutCpplayerPortraitControlViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpplayerPortraitControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the parent supply layout params for the
    // root. The call still returns the inflated root rather than the parent, and bind needs that
    // root as its lookup root.
    View root = inflater.inflate(
        com.telvilia.mobile.play.R.layout.layout_cpplayer_portrait_control_view, parent, false);
    // Attaching is done here by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child under rootView in a fixed order. The first lookup that returns null ends
   * the search and the method throws, so a binding is returned only when all 22 looked-up children
   * are present.
   */
  @NonNull
  public static LayoutCpplayerPortraitControlViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being searched for. It is set before each lookup, so when the block
    // is left early it names exactly the view that was missing.
    int id;
    // The labeled block is a single exit for every failed lookup: break missingId skips the
    // constructor call and falls through to the error path below.
    missingId: {
      id = R.id.center;
      View center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerBadgeLive;
      CpLiveBadgeView cpPlayerBadgeLive = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerBadgeLive == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerBtnFF;
      ImageView cpPlayerBtnFF = ViewBindings.findChildViewById(rootView, id);
      // For example, if center and the badge are found but this button is absent, id still holds
      // R.id.cpPlayerBtnFF when the break runs, and no later view is searched for.
      if (cpPlayerBtnFF == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerBtnFullScreen;
      ImageView cpPlayerBtnFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerBtnFullScreen == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerBtnMore;
      ImageView cpPlayerBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerBtnMore == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerBtnMuteToggle;
      ImageView cpPlayerBtnMuteToggle = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerBtnMuteToggle == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerBtnPlayPause;
      LottieAnimationView cpPlayerBtnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerBtnPlayPause == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerBtnRW;
      ImageView cpPlayerBtnRW = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerBtnRW == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerBtnReplay;
      ImageView cpPlayerBtnReplay = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerBtnReplay == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerBtnRetry;
      ImageView cpPlayerBtnRetry = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerBtnRetry == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerDefaultDurationFF;
      TextView cpPlayerDefaultDurationFF = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerDefaultDurationFF == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerDefaultDurationRW;
      TextView cpPlayerDefaultDurationRW = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerDefaultDurationRW == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerDurationFF;
      TextView cpPlayerDurationFF = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerDurationFF == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerDurationRW;
      TextView cpPlayerDurationRW = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerDurationRW == null) {
        break missingId;
      }

      // This nested ConstraintLayout is found like any other child. It is distinct from the root,
      // which is never searched for by ID.
      id = com.telvilia.mobile.play.R.id.cpPlayerLayerControl;
      ConstraintLayout cpPlayerLayerControl = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerLayerControl == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerTextDurationTime;
      TextView cpPlayerTextDurationTime = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerTextDurationTime == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerTextPositionTime;
      TextView cpPlayerTextPositionTime = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerTextPositionTime == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerTextTimeSeparator;
      TextView cpPlayerTextTimeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerTextTimeSeparator == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerTimeBar;
      CpSeekBarView cpPlayerTimeBar = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerTimeBar == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.cpPlayerTimeBarPreview;
      CpThumbnailPreview cpPlayerTimeBarPreview = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerTimeBarPreview == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.guideline_horizontal_center;
      Guideline guidelineHorizontalCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHorizontalCenter == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.guideline_vertical_center;
      Guideline guidelineVerticalCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalCenter == null) {
        break missingId;
      }

      // The root itself is not looked up by ID. It is reused as rootContainer by casting, which
      // throws ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // Each reference passed here was checked non-null above, which is what makes the @NonNull
      // field annotations hold.
      return new LayoutCpplayerPortraitControlViewBinding((ConstraintLayout) rootView, center,
          cpPlayerBadgeLive, cpPlayerBtnFF, cpPlayerBtnFullScreen, cpPlayerBtnMore,
          cpPlayerBtnMuteToggle, cpPlayerBtnPlayPause, cpPlayerBtnRW, cpPlayerBtnReplay,
          cpPlayerBtnRetry, cpPlayerDefaultDurationFF, cpPlayerDefaultDurationRW,
          cpPlayerDurationFF, cpPlayerDurationRW, cpPlayerLayerControl, cpPlayerTextDurationTime,
          cpPlayerTextPositionTime, cpPlayerTextTimeSeparator, cpPlayerTimeBar,
          cpPlayerTimeBarPreview, guidelineHorizontalCenter, guidelineVerticalCenter, rootContainer);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message identifies
    // the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown rather than null returned, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
