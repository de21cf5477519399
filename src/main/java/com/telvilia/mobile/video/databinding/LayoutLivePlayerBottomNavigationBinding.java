/*
 * Holds typed references to the widgets of layout_live_player_bottom_navigation, so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * methods, which hand the new root to bind, or passes an already inflated root straight to bind.
 * bind looks up twenty-six child ids in a fixed order. It builds the holder only after every one
 * of them is found, and the first id it cannot find ends the call with an exception naming that
 * id. Every field is final, so an instance keeps pointing at the same views for as long as it is
 * held.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brightcove.player.mediacontroller.BrightcovePreviewSeekBar;
import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;

public final class LayoutLivePlayerBottomNavigationBinding implements ViewBinding {
  /**
   * Top element of the inflated layout, exposed through getRoot. bind casts the passed root to
   * ConstraintLayout, so the layout must start with one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activeChannelLogoImage;

  /**
   * A Barrier draws nothing of its own; its position follows the views it references.
   */
  @NonNull
  public final Barrier barrierSeekbar;

  @NonNull
  public final AppCompatTextView buttonChat;

  /**
   * A Group draws nothing; changing its visibility changes the visibility of every view it
   * references, so one call shows or hides all of them together.
   */
  @NonNull
  public final Group buttonChatGroup;

  @NonNull
  public final ImageView buttonFeedback;

  @NonNull
  public final AppCompatTextView buttonLock;

  @NonNull
  public final AppCompatTextView buttonPlayerSpeed;

  @NonNull
  public final AppCompatTextView buttonQuality;

  @NonNull
  public final AppCompatTextView buttonSubs;

  @NonNull
  public final LinearLayout channelListButton;

  @NonNull
  public final ConstraintLayout chatButtonContainer;

  @NonNull
  public final View dividerView;

  /**
   * Guidelines draw nothing and serve only as anchors for other views' constraints.
   */
  @NonNull
  public final Guideline guidelineBottom;

  /**
   * Despite its name this is typed as plain View, not Guideline, so only View methods are
   * available through it.
   */
  @NonNull
  public final View guidelineForSeekBarBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView iconChat;

  @NonNull
  public final ImageView imgChatBreadcrumb;

  @NonNull
  public final LinearLayout playerButtonsContainer;

  /**
   * Filled from the id seek_bar, the one field whose id differs from the field name; renaming that
   * id in the layout must be matched in bind.
   */
  @NonNull
  public final BrightcovePreviewSeekBar seekBar;

  @NonNull
  public final AppCompatTextView textDurationDivider;

  @NonNull
  public final AppCompatTextView textLivePbPosition;

  @NonNull
  public final AppCompatTextView textRemainingDuration;

  @NonNull
  public final AppCompatTextView textTotalDuration;

  @NonNull
  public final LiveIndicatorView viewLiveBadge;

  @NonNull
  public final View viewLiveSeekBar;

  /**
   * Private, so instances come only from bind, which calls this after every lookup returned
   * non-null; no field is ever null.
   */
  private LayoutLivePlayerBottomNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activeChannelLogoImage, @NonNull Barrier barrierSeekbar,
      @NonNull AppCompatTextView buttonChat, @NonNull Group buttonChatGroup,
      @NonNull ImageView buttonFeedback, @NonNull AppCompatTextView buttonLock,
      @NonNull AppCompatTextView buttonPlayerSpeed, @NonNull AppCompatTextView buttonQuality,
      @NonNull AppCompatTextView buttonSubs, @NonNull LinearLayout channelListButton,
      @NonNull ConstraintLayout chatButtonContainer, @NonNull View dividerView,
      @NonNull Guideline guidelineBottom, @NonNull View guidelineForSeekBarBottom,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull ImageView iconChat, @NonNull ImageView imgChatBreadcrumb,
      @NonNull LinearLayout playerButtonsContainer, @NonNull BrightcovePreviewSeekBar seekBar,
      @NonNull AppCompatTextView textDurationDivider, @NonNull AppCompatTextView textLivePbPosition,
      @NonNull AppCompatTextView textRemainingDuration, @NonNull AppCompatTextView textTotalDuration,
      @NonNull LiveIndicatorView viewLiveBadge, @NonNull View viewLiveSeekBar) {
    this.rootView = rootView;
    this.activeChannelLogoImage = activeChannelLogoImage;
    this.barrierSeekbar = barrierSeekbar;
    this.buttonChat = buttonChat;
    this.buttonChatGroup = buttonChatGroup;
    this.buttonFeedback = buttonFeedback;
    this.buttonLock = buttonLock;
    this.buttonPlayerSpeed = buttonPlayerSpeed;
    this.buttonQuality = buttonQuality;
    this.buttonSubs = buttonSubs;
    this.channelListButton = channelListButton;
    this.chatButtonContainer = chatButtonContainer;
    this.dividerView = dividerView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineForSeekBarBottom = guidelineForSeekBarBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.iconChat = iconChat;
    this.imgChatBreadcrumb = imgChatBreadcrumb;
    this.playerButtonsContainer = playerButtonsContainer;
    this.seekBar = seekBar;
    this.textDurationDivider = textDurationDivider;
    this.textLivePbPosition = textLivePbPosition;
    this.textRemainingDuration = textRemainingDuration;
    this.textTotalDuration = textTotalDuration;
    this.viewLiveBadge = viewLiveBadge;
    this.viewLiveSeekBar = viewLiveSeekBar;
  }

  /**
   * Returns the view bind received, typed as ConstraintLayout; this is the view a caller must add
   * to a container when inflate was called without a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. With a null parent, the layout root's layout_ attributes have nowhere
   * to go, so the caller must supply LayoutParams when adding the view.
   */
  @NonNull
  public static LayoutLivePlayerBottomNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLivePlayerBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true, because the parent is used only
    // to build LayoutParams. Attaching is done by hand below, so bind always receives the layout's
    // own root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.layout_live_player_bottom_navigation, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivePlayerBottomNavigationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup writes its id first and breaks out on null, so the code after this block runs
    // only for the first missing view, and reaching the return means all twenty-six were found. If
    // rootView is not a ViewGroup, it has no children to search and the first lookup already
    // breaks out. Each result is assigned to a typed local, so an id that is present on a view of
    // another class fails with ClassCastException rather than the missing-id message.
    missingId: {
      id = R.id.activeChannelLogoImage;
      ImageView activeChannelLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (activeChannelLogoImage == null) {
        break missingId;
      }

      id = R.id.barrierSeekbar;
      Barrier barrierSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (barrierSeekbar == null) {
        break missingId;
      }

      id = R.id.buttonChat;
      AppCompatTextView buttonChat = ViewBindings.findChildViewById(rootView, id);
      if (buttonChat == null) {
        break missingId;
      }

      id = R.id.buttonChatGroup;
      Group buttonChatGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatGroup == null) {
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

      id = R.id.channelListButton;
      LinearLayout channelListButton = ViewBindings.findChildViewById(rootView, id);
      if (channelListButton == null) {
        break missingId;
      }

      id = R.id.chatButtonContainer;
      ConstraintLayout chatButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (chatButtonContainer == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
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

      id = R.id.iconChat;
      ImageView iconChat = ViewBindings.findChildViewById(rootView, id);
      if (iconChat == null) {
        break missingId;
      }

      id = R.id.imgChatBreadcrumb;
      ImageView imgChatBreadcrumb = ViewBindings.findChildViewById(rootView, id);
      if (imgChatBreadcrumb == null) {
        break missingId;
      }

      id = R.id.playerButtonsContainer;
      LinearLayout playerButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerButtonsContainer == null) {
        break missingId;
      }

      // The id is seek_bar, so a missing seek bar is reported under that name, not seekBar.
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

      id = R.id.textLivePbPosition;
      AppCompatTextView textLivePbPosition = ViewBindings.findChildViewById(rootView, id);
      if (textLivePbPosition == null) {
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

      id = R.id.viewLiveBadge;
      LiveIndicatorView viewLiveBadge = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveBadge == null) {
        break missingId;
      }

      id = R.id.viewLiveSeekBar;
      View viewLiveSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (viewLiveSeekBar == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException only here, after all lookups have passed.
      return new LayoutLivePlayerBottomNavigationBinding((ConstraintLayout) rootView,
          activeChannelLogoImage, barrierSeekbar, buttonChat, buttonChatGroup, buttonFeedback,
          buttonLock, buttonPlayerSpeed, buttonQuality, buttonSubs, channelListButton,
          chatButtonContainer, dividerView, guidelineBottom, guidelineForSeekBarBottom,
          guidelineLeft, guidelineRight, iconChat, imgChatBreadcrumb, playerButtonsContainer,
          seekBar, textDurationDivider, textLivePbPosition, textRemainingDuration, textTotalDuration,
          viewLiveBadge, viewLiveSeekBar);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view therefore fails inside bind, before any caller can touch a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
