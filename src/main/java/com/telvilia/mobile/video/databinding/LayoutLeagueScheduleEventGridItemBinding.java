/*
 * Wraps one inflated schedule event layout and holds a typed, non-null reference to each of its
 * twenty-one named child views, so callers need no findViewById calls. The two inflate overloads
 * build the view tree from R.layout.layout_league_schedule_event_grid_item and pass it to bind.
 * bind looks up every view by id, stops at the first one that is absent and throws with its name,
 * and otherwise calls the private constructor. Callers may also call bind directly on a tree they
 * already hold. Unlike LayoutLeagueScheduleEventItemBinding below, this layout adds two score
 * texts and types buttonRemindMe as ReminderMyListButton.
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
import com.telvilia.mobile.video.commons.view.ReminderMyListButton;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;
import com.google.android.material.button.MaterialButton;

/**
 * Every field is final and is assigned once in the private constructor, so an instance always
 * points at the views of the one tree it was built from. To point at a different tree, call bind
 * again.
 */
public final class LayoutLeagueScheduleEventGridItemBinding implements ViewBinding {
  /**
   * The top view of the layout. bind casts it to ConstraintLayout before storing it, and getRoot
   * returns it.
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

  @NonNull
  public final ReminderMyListButton buttonRemindMe;

  @NonNull
  public final AppCompatTextView dateHighlight;

  @NonNull
  public final ConstraintLayout endButtonArea;

  @NonNull
  public final ConstraintLayout eventArea;

  /**
   * These Group fields are ConstraintLayout helpers. Setting a Group's visibility applies to every
   * view it references in the layout, so one call can show or hide a whole set of views.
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
  public final AppCompatTextView scoreTeamOne;

  @NonNull
  public final AppCompatTextView scoreTeamTwo;

  @NonNull
  public final AppCompatTextView timeRemindMe;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing. Its position follows the edges of
   * the views it references.
   */
  @NonNull
  public final Barrier topBarrierTeamTwo;

  /**
   * The constructor is private, so bind is the only way to create an instance. It stores each
   * argument without checking it, because bind has already rejected any lookup that returned null.
   */
  private LayoutLeagueScheduleEventGridItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveIndicatorView badgeHighlight, @NonNull LiveIndicatorView badgeLive,
      @NonNull View bottomBoarder, @NonNull MaterialButton buttonHighlight,
      @NonNull MaterialButton buttonLive, @NonNull ReminderMyListButton buttonRemindMe,
      @NonNull AppCompatTextView dateHighlight, @NonNull ConstraintLayout endButtonArea,
      @NonNull ConstraintLayout eventArea, @NonNull Group groupHighlight, @NonNull Group groupLive,
      @NonNull Group groupRemind, @NonNull Group groupTeamTwo, @NonNull AppCompatImageView iconTeamOne,
      @NonNull AppCompatImageView iconTeamTwo, @NonNull AppCompatTextView nameTeamOne,
      @NonNull AppCompatTextView nameTeamTwo, @NonNull AppCompatTextView scoreTeamOne,
      @NonNull AppCompatTextView scoreTeamTwo, @NonNull AppCompatTextView timeRemindMe,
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
    this.scoreTeamOne = scoreTeamOne;
    this.scoreTeamTwo = scoreTeamTwo;
    this.timeRemindMe = timeRemindMe;
    this.topBarrierTeamTwo = topBarrierTeamTwo;
  }

  /**
   * Returns the same ConstraintLayout that bind received, with a narrower type than the View
   * declared by the ViewBinding interface.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has nothing to build LayoutParams from and drops
   * the root's layout_ attributes. Use the three-argument overload when the future parent is
   * known.
   */
  @NonNull
  public static LayoutLeagueScheduleEventGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so it can create matching LayoutParams for the root. The
   * inflate call always uses attach false, and this method adds the root itself when
   * attachToParent is true. That keeps root as the inflated layout rather than the parent, which
   * bind needs. With attachToParent true and a null parent, addView throws NullPointerException.
   */
  @NonNull
  public static LayoutLeagueScheduleEventGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_league_schedule_event_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first miss, so one call reports only one missing
   * view even if several are absent. ViewBindings.findChildViewById searches the views inside
   * rootView, not rootView itself.
   */
  @NonNull
  public static LayoutLeagueScheduleEventGridItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The labeled block gives a single failure exit: any break skips the return and falls through
    // to the throw after the block.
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
      // findChildViewById is generic, so the result is cast when it is assigned. If the layout
      // puts another view class under this id, the call fails with ClassCastException rather than
      // the missing-view exception.
      ReminderMyListButton buttonRemindMe = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.scoreTeamOne;
      AppCompatTextView scoreTeamOne = ViewBindings.findChildViewById(rootView, id);
      if (scoreTeamOne == null) {
        break missingId;
      }

      id = R.id.scoreTeamTwo;
      AppCompatTextView scoreTeamTwo = ViewBindings.findChildViewById(rootView, id);
      if (scoreTeamTwo == null) {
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

      // The root is cast only here, after every lookup has succeeded. For example, a FrameLayout
      // root that holds all twenty-one ids passes every check and then throws ClassCastException
      // at this cast.
      return new LayoutLeagueScheduleEventGridItemBinding((ConstraintLayout) rootView, badgeHighlight,
          badgeLive, bottomBoarder, buttonHighlight, buttonLive, buttonRemindMe, dateHighlight,
          endButtonArea, eventArea, groupHighlight, groupLive, groupRemind, groupTeamTwo,
          iconTeamOne, iconTeamTwo, nameTeamOne, nameTeamTwo, scoreTeamOne, scoreTeamTwo,
          timeRemindMe, topBarrierTeamTwo);
    }
    // Reached only through a break. For example, if the tree lacks timeRemindMe, id equals
    // R.id.timeRemindMe and the message ends with that resource's full package:type/name string.
    // Callers that handle a missing view must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
