/*
 * Binds the layout_cast_bottom_navigation resource and hands callers typed references to its
 * ConstraintLayout root and twenty children: six ImageViews, two LinearLayouts, four text views, a
 * SeekBar, a bare View, and three Barrier and three Guideline helpers. Both inflate overloads
 * create the view tree detached and pass it to bind, which must find every one of the twenty ids
 * before any instance exists. The instance only holds these references; all behaviour lives with
 * whoever reads the fields.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutCastBottomNavigationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activeChannelLogoImage;

  /**
   * Barriers and guidelines get fields like any other child, so a layout without them fails bind
   * just as a missing button would.
   */
  @NonNull
  public final Barrier barrierSeekbarBottom;

  @NonNull
  public final Barrier barrierSeekbarRight;

  @NonNull
  public final Barrier barrierSeekbarTop;

  @NonNull
  public final ImageView buttonEpisodes;

  @NonNull
  public final ImageView buttonNextEpisode;

  @NonNull
  public final ImageView buttonPlayerSpeed;

  @NonNull
  public final ImageView buttonSubs;

  @NonNull
  public final ImageView buttonVolume;

  @NonNull
  public final LinearLayout channelListButton;

  @NonNull
  public final LinearLayout containerControlButtons;

  /**
   * Typed as a plain TextView, unlike the AppCompatTextView fields next to it, so only TextView
   * members are reachable through it without a cast.
   */
  @NonNull
  public final TextView dummyRemainingDuration;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  /**
   * Its lookup in bind uses R.id.seek_bar, not an id spelled like the field, so renaming that id
   * in the layout means changing bind rather than this field.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final AppCompatTextView textDurationDivider;

  @NonNull
  public final AppCompatTextView textRemainingDuration;

  @NonNull
  public final AppCompatTextView textTotalDuration;

  /**
   * Typed as a bare View, so only View members such as visibility and layout params are reachable
   * without a cast.
   */
  @NonNull
  public final View viewLiveSeekBar;

  private LayoutCastBottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activeChannelLogoImage, @NonNull Barrier barrierSeekbarBottom,
      @NonNull Barrier barrierSeekbarRight, @NonNull Barrier barrierSeekbarTop,
      @NonNull ImageView buttonEpisodes, @NonNull ImageView buttonNextEpisode,
      @NonNull ImageView buttonPlayerSpeed, @NonNull ImageView buttonSubs,
      @NonNull ImageView buttonVolume, @NonNull LinearLayout channelListButton,
      @NonNull LinearLayout containerControlButtons, @NonNull TextView dummyRemainingDuration,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull SeekBar seekBar,
      @NonNull AppCompatTextView textDurationDivider, @NonNull AppCompatTextView textRemainingDuration,
      @NonNull AppCompatTextView textTotalDuration, @NonNull View viewLiveSeekBar) {
    // Each argument is stored unchanged; the constructor does no checks of its own and relies on
    // bind's lookups.
    this.rootView = rootView;
    this.activeChannelLogoImage = activeChannelLogoImage;
    this.barrierSeekbarBottom = barrierSeekbarBottom;
    this.barrierSeekbarRight = barrierSeekbarRight;
    this.barrierSeekbarTop = barrierSeekbarTop;
    this.buttonEpisodes = buttonEpisodes;
    this.buttonNextEpisode = buttonNextEpisode;
    this.buttonPlayerSpeed = buttonPlayerSpeed;
    this.buttonSubs = buttonSubs;
    this.buttonVolume = buttonVolume;
    this.channelListButton = channelListButton;
    this.containerControlButtons = containerControlButtons;
    this.dummyRemainingDuration = dummyRemainingDuration;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.seekBar = seekBar;
    this.textDurationDivider = textDurationDivider;
    this.textRemainingDuration = textRemainingDuration;
    this.textTotalDuration = textTotalDuration;
    this.viewLiveSeekBar = viewLiveSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience for a detached root: passes a null parent, which works only because
    // attachToParent is false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; false keeps
    // it detached until the addView below, which runs just when attachToParent is true and then
    // needs parent non-null.
    View root = inflater.inflate(R.layout.layout_cast_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCastBottomNavigationBinding bind(@NonNull View rootView) {
    // id records which lookup is in progress; it is reassigned before every find so the shared
    // error path after the labeled block can name the view that failed.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent child, so a layout missing several
      // views reports only the earliest: missing both buttonSubs and seek_bar yields an error
      // naming buttonSubs.
      id = R.id.activeChannelLogoImage;
      ImageView activeChannelLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (activeChannelLogoImage == null) {
        break missingId;
      }

      id = R.id.barrierSeekbarBottom;
      Barrier barrierSeekbarBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierSeekbarBottom == null) {
        break missingId;
      }

      id = R.id.barrierSeekbarRight;
      Barrier barrierSeekbarRight = ViewBindings.findChildViewById(rootView, id);
      if (barrierSeekbarRight == null) {
        break missingId;
      }

      id = R.id.barrierSeekbarTop;
      Barrier barrierSeekbarTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierSeekbarTop == null) {
        break missingId;
      }

      id = R.id.buttonEpisodes;
      ImageView buttonEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (buttonEpisodes == null) {
        break missingId;
      }

      id = R.id.buttonNextEpisode;
      ImageView buttonNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextEpisode == null) {
        break missingId;
      }

      id = R.id.buttonPlayerSpeed;
      ImageView buttonPlayerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayerSpeed == null) {
        break missingId;
      }

      id = R.id.buttonSubs;
      ImageView buttonSubs = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubs == null) {
        break missingId;
      }

      id = R.id.buttonVolume;
      ImageView buttonVolume = ViewBindings.findChildViewById(rootView, id);
      if (buttonVolume == null) {
        break missingId;
      }

      id = R.id.channelListButton;
      LinearLayout channelListButton = ViewBindings.findChildViewById(rootView, id);
      if (channelListButton == null) {
        break missingId;
      }

      id = R.id.containerControlButtons;
      LinearLayout containerControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (containerControlButtons == null) {
        break missingId;
      }

      // Checked like every other view; no child is optional in this binding.
      id = R.id.dummyRemainingDuration;
      TextView dummyRemainingDuration = ViewBindings.findChildViewById(rootView, id);
      if (dummyRemainingDuration == null) {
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

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.textDurationDivider;
      AppCompatTextView textDurationDivider = ViewBindings.findChildViewById(rootView, id);
      if (textDurationDivider == null) {
        break missingId;
      }

      id = R.id.textRemainingDuration;
      AppCompatTextView textRemainingDuration = ViewBindings.findChildViewById(rootView, id);
      if (textRemainingDuration == null) {
        break missingId;
      }

      id = R.id.textTotalDuration;
      AppCompatTextView textTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (textTotalDuration == null) {
        break missingId;
      }

      id = R.id.viewLiveSeekBar;
      View viewLiveSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveSeekBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; another root type throws
      // ClassCastException here even after every child was found.
      return new LayoutCastBottomNavigationBinding((ConstraintLayout) rootView,
          activeChannelLogoImage, barrierSeekbarBottom, barrierSeekbarRight, barrierSeekbarTop,
          buttonEpisodes, buttonNextEpisode, buttonPlayerSpeed, buttonSubs, buttonVolume,
          channelListButton, containerControlButtons, dummyRemainingDuration, guidelineBottom,
          guidelineLeft, guidelineRight, seekBar, textDurationDivider, textRemainingDuration,
          textTotalDuration, viewLiveSeekBar);
    }
    // Reached only through a break; getResourceName gives the package:id/name form of the failing
    // id, which is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
