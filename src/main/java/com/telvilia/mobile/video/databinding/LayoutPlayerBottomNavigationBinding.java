/*
 * Binds the player's bottom control bar layout: inflate turns the layout resource into a view tree
 * and passes its root to bind, which looks up fifteen required child views by id and stores them
 * in public final fields. The root must be a ConstraintLayout, and that one object backs both
 * getRoot and the layout field. bind checks the views in a fixed order and stops at the first one
 * it cannot find, throwing a NullPointerException that names its resource id. As a result, a
 * binding is only ever built with every field set.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brightcove.player.mediacontroller.BrightcovePreviewSeekBar;
import com.telvilia.mobile.play.R;

/**
 * Holds direct references to the views of one inflated bottom bar, so callers reach them without
 * repeated id searches. Instances come only from bind, because the constructor is private.
 */
public final class LayoutPlayerBottomNavigationBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind sets it to the same object as layout.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Same ConstraintLayout as rootLayout, exposed publicly under the layout's name; it is not a
   * separate child view.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final AppCompatTextView buttonEpisodes;

  @NonNull
  public final ImageView buttonFeedback;

  @NonNull
  public final AppCompatTextView buttonLock;

  @NonNull
  public final AppCompatTextView buttonNextEpisode;

  @NonNull
  public final LinearLayout buttonNormalScreen;

  @NonNull
  public final AppCompatTextView buttonPlayerSpeed;

  @NonNull
  public final AppCompatTextView buttonQuality;

  @NonNull
  public final AppCompatTextView buttonSubs;

  @NonNull
  public final Guideline guidelineBottom;

  /**
   * Looked up as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View guidelineForSeekBarBottom;

  @NonNull
  public final LinearLayout playerButtonsContainer;

  /**
   * Bound from the id seek_bar, the only lookup in this class whose id differs from its field
   * name.
   */
  @NonNull
  public final BrightcovePreviewSeekBar seekBar;

  @NonNull
  public final AppCompatTextView textDurationDivider;

  @NonNull
  public final AppCompatTextView textRemainingDuration;

  @NonNull
  public final AppCompatTextView textTotalDuration;

  private LayoutPlayerBottomNavigationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout layout, @NonNull AppCompatTextView buttonEpisodes,
      @NonNull ImageView buttonFeedback, @NonNull AppCompatTextView buttonLock,
      @NonNull AppCompatTextView buttonNextEpisode, @NonNull LinearLayout buttonNormalScreen,
      @NonNull AppCompatTextView buttonPlayerSpeed, @NonNull AppCompatTextView buttonQuality,
      @NonNull AppCompatTextView buttonSubs, @NonNull Guideline guidelineBottom,
      @NonNull View guidelineForSeekBarBottom, @NonNull LinearLayout playerButtonsContainer,
      @NonNull BrightcovePreviewSeekBar seekBar, @NonNull AppCompatTextView textDurationDivider,
      @NonNull AppCompatTextView textRemainingDuration, @NonNull AppCompatTextView textTotalDuration) {
    this.rootLayout = rootLayout;
    this.layout = layout;
    this.buttonEpisodes = buttonEpisodes;
    this.buttonFeedback = buttonFeedback;
    this.buttonLock = buttonLock;
    this.buttonNextEpisode = buttonNextEpisode;
    this.buttonNormalScreen = buttonNormalScreen;
    this.buttonPlayerSpeed = buttonPlayerSpeed;
    this.buttonQuality = buttonQuality;
    this.buttonSubs = buttonSubs;
    this.guidelineBottom = guidelineBottom;
    this.guidelineForSeekBarBottom = guidelineForSeekBarBottom;
    this.playerButtonsContainer = playerButtonsContainer;
    this.seekBar = seekBar;
    this.textDurationDivider = textDurationDivider;
    this.textRemainingDuration = textRemainingDuration;
    this.textTotalDuration = textTotalDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static LayoutPlayerBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // from parent, while attaching is left to the next step.
    View root = inflater.inflate(R.layout.layout_player_bottom_navigation, parent, false);
    // attachToParent true needs a non-null parent, or addView throws a NullPointerException.
    // Attaching happens before bind, so if a lookup then fails, the root stays added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere. rootView must be a ConstraintLayout with every
   * required id among its descendants.
   */
  @NonNull
  public static LayoutPlayerBottomNavigationBinding bind(@NonNull View rootView) {
    // id is set before each lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with a ClassCastException
      // instead of the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.buttonEpisodes;
      AppCompatTextView buttonEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (buttonEpisodes == null) {
        break missingId;
      }

      id = R.id.buttonFeedback;
      ImageView buttonFeedback = ViewBindings.findChildViewById(rootView, id);
      if (buttonFeedback == null) {
        break missingId;
      }

      id = R.id.buttonLock;
      AppCompatTextView buttonLock = ViewBindings.findChildViewById(rootView, id);
      if (buttonLock == null) {
        break missingId;
      }

      id = R.id.buttonNextEpisode;
      AppCompatTextView buttonNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextEpisode == null) {
        break missingId;
      }

      id = R.id.buttonNormalScreen;
      LinearLayout buttonNormalScreen = ViewBindings.findChildViewById(rootView, id);
      if (buttonNormalScreen == null) {
        break missingId;
      }

      id = R.id.buttonPlayerSpeed;
      AppCompatTextView buttonPlayerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayerSpeed == null) {
        break missingId;
      }

      id = R.id.buttonQuality;
      AppCompatTextView buttonQuality = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuality == null) {
        break missingId;
      }

      id = R.id.buttonSubs;
      AppCompatTextView buttonSubs = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubs == null) {
        break missingId;
      }

      id = R.id.guidelineBottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guidelineForSeekBarBottom;
      View guidelineForSeekBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineForSeekBarBottom == null) {
        break missingId;
      }

      id = R.id.playerButtonsContainer;
      LinearLayout playerButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerButtonsContainer == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      BrightcovePreviewSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all fifteen lookups succeeded. rootView is cast again for the private
      // root field, which yields the same object as layout.
      return new LayoutPlayerBottomNavigationBinding((ConstraintLayout) rootView, layout,
          buttonEpisodes, buttonFeedback, buttonLock, buttonNextEpisode, buttonNormalScreen,
          buttonPlayerSpeed, buttonQuality, buttonSubs, guidelineBottom, guidelineForSeekBarBottom,
          playerButtonsContainer, seekBar, textDurationDivider, textRemainingDuration,
          textTotalDuration);
    }
    // Reached only through a break, where id still holds the id whose lookup returned null.
    // getResourceName turns it into a full name of the form package:id/buttonLock, which the
    // message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
