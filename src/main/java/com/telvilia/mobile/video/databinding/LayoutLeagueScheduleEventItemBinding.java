/*
 * Binds the schedule event layout R.layout.layout_league_schedule_event_item and exposes nineteen
 * named child views as typed, non-null fields. The inflate overloads create the tree and hand it
 * to bind. bind checks each id in turn, throws at the first view it cannot find, and otherwise
 * builds the instance through the private constructor. The fields match the grid variant above,
 * except that there are no score texts and buttonRemindMe is a plain MaterialButton.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;
import com.google.android.material.button.MaterialButton;

/**
 * Every field is final and is set only by the constructor, so an instance stays tied to the tree
 * that bind received.
 */
public final class LayoutLeagueScheduleEventItemBinding implements ViewBinding {
  /**
   * Holds the layout's top view after bind casts it to ConstraintLayout. getRoot returns this
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveIndicatorView badgeHighlight;

  @NonNull
  public final LiveIndicatorView badgeLive;

  @NonNull
  public final View bottomBoarder;

  @NonNull
  public final MaterialButton buttonHighlight;

  @NonNull
  public final MaterialButton buttonLive;

  /**
   * Typed as MaterialButton here, while the grid layout uses ReminderMyListButton. Code that
   * handles both layouts cannot treat the two fields as the same type.
   */
  @NonNull
  public final MaterialButton buttonRemindMe;

  @NonNull
  public final AppCompatTextView dateHighlight;

  @NonNull
  public final ConstraintLayout endButtonArea;

  @NonNull
  public final ConstraintLayout eventArea;

  /**
   * Each Group toggles the visibility of all the views it references in the ConstraintLayout, so a
   * whole set of views changes with one call.
   */
  @NonNull
  public final Group groupHighlight;

  @NonNull
  public final Group groupLive;

  @NonNull
  public final Group groupRemind;

  @NonNull
  public final Group groupTeamTwo;

  @NonNull
  public final AppCompatImageView iconTeamOne;

  @NonNull
  public final AppCompatImageView iconTeamTwo;

  @NonNull
  public final AppCompatTextView nameTeamOne;

  @NonNull
  public final AppCompatTextView nameTeamTwo;

  @NonNull
  public final AppCompatTextView timeRemindMe;

  /**
   * A Barrier is a ConstraintLayout helper that takes its position from the views it references
   * and draws nothing.
   */
  @NonNull
  public final Barrier topBarrierTeamTwo;

  /**
   * The constructor is private and does no checks. bind calls it only after every lookup has
   * returned a view.
   */
  private LayoutLeagueScheduleEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveIndicatorView badgeHighlight, @NonNull LiveIndicatorView badgeLive,
      @NonNull View bottomBoarder, @NonNull MaterialButton buttonHighlight,
      @NonNull MaterialButton buttonLive, @NonNull MaterialButton buttonRemindMe,
      @NonNull AppCompatTextView dateHighlight, @NonNull ConstraintLayout endButtonArea,
      @NonNull ConstraintLayout eventArea, @NonNull Group groupHighlight, @NonNull Group groupLive,
      @NonNull Group groupRemind, @NonNull Group groupTeamTwo, @NonNull AppCompatImageView iconTeamOne,
      @NonNull AppCompatImageView iconTeamTwo, @NonNull AppCompatTextView nameTeamOne,
      @NonNull AppCompatTextView nameTeamTwo, @NonNull AppCompatTextView timeRemindMe,
      @NonNull Barrier topBarrierTeamTwo) {
    this.rootView = rootView;
    this.badgeHighlight = badgeHighlight;
    this.badgeLive = badgeLive;
    this.bottomBoarder = bottomBoarder;
    this.buttonHighlight = buttonHighlight;
    this.buttonLive = buttonLive;
    this.buttonRemindMe = buttonRemindMe;
    this.dateHighlight = dateHighlight;
    this.endButtonArea = endButtonArea;
    this.eventArea = eventArea;
    this.groupHighlight = groupHighlight;
    this.groupLive = groupLive;
    this.groupRemind = groupRemind;
    this.groupTeamTwo = groupTeamTwo;
    this.iconTeamOne = iconTeamOne;
    this.iconTeamTwo = iconTeamTwo;
    this.nameTeamOne = nameTeamOne;
    this.nameTeamTwo = nameTeamTwo;
    this.timeRemindMe = timeRemindMe;
    this.topBarrierTeamTwo = topBarrierTeamTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the root's layout_ attributes, because there is no
   * parent to create LayoutParams from.
   */
  @NonNull
  public static LayoutLeagueScheduleEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflate call always passes attach false, so the returned view is the layout's own root.
   * That is the view bind needs for its ConstraintLayout cast. When attachToParent is true, the
   * root is added to parent afterwards, and a null parent then throws NullPointerException at
   * addView.
   */
  @NonNull
  public static LayoutLeagueScheduleEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_league_schedule_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the views inside rootView in field order. The first id that resolves to null ends the
   * search, so a tree missing several views reports only the first of them in that order.
   */
  @NonNull
  public static LayoutLeagueScheduleEventItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the exception code after this block.
    missingId: {
      id = R.id.badgeHighlight;
      LiveIndicatorView badgeHighlight = ViewBindings.findChildViewById(rootView, id);
      if (badgeHighlight == null) {
        break missingId;
      }

      id = R.id.badgeLive;
      LiveIndicatorView badgeLive = ViewBindings.findChildViewById(rootView, id);
      if (badgeLive == null) {
        break missingId;
      }

      id = R.id.bottomBoarder;
      View bottomBoarder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBoarder == null) {
        break missingId;
      }

      id = R.id.buttonHighlight;
      MaterialButton buttonHighlight = ViewBindings.findChildViewById(rootView, id);
      if (buttonHighlight == null) {
        break missingId;
      }

      id = R.id.buttonLive;
      MaterialButton buttonLive = ViewBindings.findChildViewById(rootView, id);
      if (buttonLive == null) {
        break missingId;
      }

      id = R.id.buttonRemindMe;
      // The looked-up view is cast to MaterialButton when it is assigned. A different view class
      // under this id throws ClassCastException instead of the missing-view exception.
      MaterialButton buttonRemindMe = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemindMe == null) {
        break missingId;
      }

      id = R.id.dateHighlight;
      AppCompatTextView dateHighlight = ViewBindings.findChildViewById(rootView, id);
      if (dateHighlight == null) {
        break missingId;
      }

      id = R.id.endButtonArea;
      ConstraintLayout endButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (endButtonArea == null) {
        break missingId;
      }

      id = R.id.eventArea;
      ConstraintLayout eventArea = ViewBindings.findChildViewById(rootView, id);
      if (eventArea == null) {
        break missingId;
      }

      id = R.id.groupHighlight;
      Group groupHighlight = ViewBindings.findChildViewById(rootView, id);
      if (groupHighlight == null) {
        break missingId;
      }

      id = R.id.groupLive;
      Group groupLive = ViewBindings.findChildViewById(rootView, id);
      if (groupLive == null) {
        break missingId;
      }

      id = R.id.groupRemind;
      Group groupRemind = ViewBindings.findChildViewById(rootView, id);
      if (groupRemind == null) {
        break missingId;
      }

      id = R.id.groupTeamTwo;
      Group groupTeamTwo = ViewBindings.findChildViewById(rootView, id);
      if (groupTeamTwo == null) {
        break missingId;
      }

      id = R.id.iconTeamOne;
      AppCompatImageView iconTeamOne = ViewBindings.findChildViewById(rootView, id);
      if (iconTeamOne == null) {
        break missingId;
      }

      id = R.id.iconTeamTwo;
      AppCompatImageView iconTeamTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTeamTwo == null) {
        break missingId;
      }

      id = R.id.nameTeamOne;
      AppCompatTextView nameTeamOne = ViewBindings.findChildViewById(rootView, id);
      if (nameTeamOne == null) {
        break missingId;
      }

      id = R.id.nameTeamTwo;
      AppCompatTextView nameTeamTwo = ViewBindings.findChildViewById(rootView, id);
      if (nameTeamTwo == null) {
        break missingId;
      }

      id = R.id.timeRemindMe;
      AppCompatTextView timeRemindMe = ViewBindings.findChildViewById(rootView, id);
      if (timeRemindMe == null) {
        break missingId;
      }

      id = R.id.topBarrierTeamTwo;
      Barrier topBarrierTeamTwo = ViewBindings.findChildViewById(rootView, id);
      if (topBarrierTeamTwo == null) {
        break missingId;
      }

      // The root is cast here, after all nineteen lookups have succeeded. A root of any other type
      // passes every lookup and then throws ClassCastException.
      return new LayoutLeagueScheduleEventItemBinding((ConstraintLayout) rootView, badgeHighlight,
          badgeLive, bottomBoarder, buttonHighlight, buttonLive, buttonRemindMe, dateHighlight,
          endButtonArea, eventArea, groupHighlight, groupLive, groupRemind, groupTeamTwo,
          iconTeamOne, iconTeamTwo, nameTeamOne, nameTeamTwo, timeRemindMe, topBarrierTeamTwo);
    }
    // For example, if the tree has every id except topBarrierTeamTwo, the last lookup breaks, and
    // the message names R.id.topBarrierTeamTwo by its full resource name. The thrown type is
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
