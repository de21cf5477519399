/*
 * Binds the bottom-navigation layout, whose root is a ConstraintLayout, to typed fields for its
 * buttons, seek bar, guides and duration texts. Callers either inflate it, optionally attaching it
 * to a parent, or bind an existing view; LayoutGwPlayerMediaControllerBinding does the latter for
 * its bottomControlContainer child. bind checks thirteen child IDs in a fixed order and throws on
 * the first absent one, so a returned binding has every field non-null.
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

public final class LayoutGwPlayerBottomNavigationBinding implements ViewBinding {
  /**
   * Same object as containerLayout; both come from the one cast of the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatTextView buttonEpisodes;

  @NonNull
  public final ImageView buttonFeedback;

  @NonNull
  public final AppCompatTextView buttonLiveChat;

  @NonNull
  public final AppCompatTextView buttonNextEpisode;

  @NonNull
  public final AppCompatTextView buttonSettings;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final View guidelineForSeekBarBottom;

  @NonNull
  public final LinearLayout playerButtonsContainer;

  /**
   * Looked up under R.id.seek_bar, the one ID here not spelled like its field, so a layout edit
   * must keep that ID.
   */
  @NonNull
  public final BrightcovePreviewSeekBar seekBar;

  @NonNull
  public final View seekbarBlockerView;

  @NonNull
  public final AppCompatTextView textDurationDivider;

  @NonNull
  public final AppCompatTextView textRemainingDuration;

  @NonNull
  public final AppCompatTextView textTotalDuration;

  private LayoutGwPlayerBottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull AppCompatTextView buttonEpisodes,
      @NonNull ImageView buttonFeedback, @NonNull AppCompatTextView buttonLiveChat,
      @NonNull AppCompatTextView buttonNextEpisode, @NonNull AppCompatTextView buttonSettings,
      @NonNull Guideline guidelineBottom, @NonNull View guidelineForSeekBarBottom,
      @NonNull LinearLayout playerButtonsContainer, @NonNull BrightcovePreviewSeekBar seekBar,
      @NonNull View seekbarBlockerView, @NonNull AppCompatTextView textDurationDivider,
      @NonNull AppCompatTextView textRemainingDuration,
      @NonNull AppCompatTextView textTotalDuration) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.buttonEpisodes = buttonEpisodes;
    this.buttonFeedback = buttonFeedback;
    this.buttonLiveChat = buttonLiveChat;
    this.buttonNextEpisode = buttonNextEpisode;
    this.buttonSettings = buttonSettings;
    this.guidelineBottom = guidelineBottom;
    this.guidelineForSeekBarBottom = guidelineForSeekBarBottom;
    this.playerButtonsContainer = playerButtonsContainer;
    this.seekBar = seekBar;
    this.seekbarBlockerView = seekbarBlockerView;
    this.textDurationDivider = textDurationDivider;
    this.textRemainingDuration = textRemainingDuration;
    this.textTotalDuration = textTotalDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGwPlayerBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGwPlayerBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout params for the root, and
    // attaching is left to addView below. With attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_gw_player_bottom_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing child throws while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static LayoutGwPlayerBottomNavigationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    missingId: {
      // The cast comes before any lookup: a root that is not a ConstraintLayout throws
      // ClassCastException, not the missing-view NullPointerException.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // Each lookup sets id first so that, on a miss, the throw below reads that view's ID. For
      // example, if buttonEpisodes and seek_bar are both absent, only buttonEpisodes is reported,
      // because the block is left at the first miss.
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

      id = R.id.buttonLiveChat;
      AppCompatTextView buttonLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonLiveChat == null) {
        break missingId;
      }

      id = R.id.buttonNextEpisode;
      AppCompatTextView buttonNextEpisode = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextEpisode == null) {
        break missingId;
      }

      id = R.id.buttonSettings;
      AppCompatTextView buttonSettings = ViewBindings.findChildViewById(rootView, id);
      if (buttonSettings == null) {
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

      id = R.id.seekbarBlockerView;
      View seekbarBlockerView = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBlockerView == null) {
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

      return new LayoutGwPlayerBottomNavigationBinding((ConstraintLayout) rootView, containerLayout,
          buttonEpisodes, buttonFeedback, buttonLiveChat, buttonNextEpisode, buttonSettings,
          guidelineBottom, guidelineForSeekBarBottom, playerButtonsContainer, seekBar,
          seekbarBlockerView, textDurationDivider, textRemainingDuration, textTotalDuration);
    }
    // Reached only through break. getResourceName turns the numeric ID into its resource name for
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
