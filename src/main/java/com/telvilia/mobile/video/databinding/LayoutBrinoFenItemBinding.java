/*
 * Binds the views of the layout_sports_schedule_item layout to typed public fields, so callers can
 * reach each child without calling findViewById. Either inflate overload inflates that layout and
 * passes the new root to bind. bind looks up all 26 child ids in a fixed order and builds the
 * binding only when every one is found. The first id that cannot be found stops the lookup and is
 * reported as a NullPointerException naming that resource. Every field is final and assigned once
 * in the private constructor, so a binding keeps the same view objects for its whole life.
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

public final class LayoutBrinoFenItemBinding implements ViewBinding {
  /**
   * The inflated root itself, reached only through getRoot. It is typed as ConstraintLayout
   * because bind casts the root to that class before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LiveIndicatorView badgeHighlight;

  @NonNull
  public final LiveIndicatorView badgeLive;

  @NonNull
  public final View bottomBorder;

  @NonNull
  public final MaterialButton buttonHighlight;

  @NonNull
  public final MaterialButton buttonLive;

  @NonNull
  public final ReminderMyListButton buttonRemindMe;

  @NonNull
  public final AppCompatTextView dateHighlight;

  @NonNull
  public final AppCompatTextView dateRemindMe;

  @NonNull
  public final View endBorder;

  @NonNull
  public final ConstraintLayout endButtonArea;

  @NonNull
  public final ConstraintLayout eventArea;

  @NonNull
  public final ConstraintLayout gameInfo;

  /**
   * Group, like the other Group fields, is a ConstraintLayout helper that applies its own
   * visibility to every view it references, so changing it shows or hides that set of views at
   * once.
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
  public final AppCompatTextView nameEvent;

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
   * Barrier draws nothing; it is a ConstraintLayout helper whose position follows the outer edge
   * of the views it references, and other views can be constrained to it.
   */
  @NonNull
  public final Barrier topBarrierTeamTwo;

  @NonNull
  public final View verticalDivider;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument arrives null. Arguments
   * follow alphabetical field order and are matched by position. Many share the type
   * AppCompatTextView, so swapping two of them would still compile but would bind the wrong view.
   */
  private LayoutBrinoFenItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveIndicatorView badgeHighlight, @NonNull LiveIndicatorView badgeLive,
      @NonNull View bottomBorder, @NonNull MaterialButton buttonHighlight,
      @NonNull MaterialButton buttonLive, @NonNull ReminderMyListButton buttonRemindMe,
      @NonNull AppCompatTextView dateHighlight, @NonNull AppCompatTextView dateRemindMe,
      @NonNull View endBorder, @NonNull ConstraintLayout endButtonArea,
      @NonNull ConstraintLayout eventArea, @NonNull ConstraintLayout gameInfo,
      @NonNull Group groupHighlight, @NonNull Group groupLive, @NonNull Group groupRemind,
      @NonNull Group groupTeamTwo, @NonNull AppCompatImageView iconTeamOne,
      @NonNull AppCompatImageView iconTeamTwo, @NonNull AppCompatTextView nameEvent,
      @NonNull AppCompatTextView nameTeamOne, @NonNull AppCompatTextView nameTeamTwo,
      @NonNull AppCompatTextView scoreTeamOne, @NonNull AppCompatTextView scoreTeamTwo,
      @NonNull AppCompatTextView timeRemindMe, @NonNull Barrier topBarrierTeamTwo,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.badgeHighlight = badgeHighlight;
    this.badgeLive = badgeLive;
    this.bottomBorder = bottomBorder;
    this.buttonHighlight = buttonHighlight;
    this.buttonLive = buttonLive;
    this.buttonRemindMe = buttonRemindMe;
    this.dateHighlight = dateHighlight;
    this.dateRemindMe = dateRemindMe;
    this.endBorder = endBorder;
    this.endButtonArea = endButtonArea;
    this.eventArea = eventArea;
    this.gameInfo = gameInfo;
    this.groupHighlight = groupHighlight;
    this.groupLive = groupLive;
    this.groupRemind = groupRemind;
    this.groupTeamTwo = groupTeamTwo;
    this.iconTeamOne = iconTeamOne;
    this.iconTeamTwo = iconTeamTwo;
    this.nameEvent = nameEvent;
    this.nameTeamOne = nameTeamOne;
    this.nameTeamTwo = nameTeamTwo;
    this.scoreTeamOne = scoreTeamOne;
    this.scoreTeamTwo = scoreTeamTwo;
    this.timeRemindMe = timeRemindMe;
    this.topBarrierTeamTwo = topBarrierTeamTwo;
    this.verticalDivider = verticalDivider;
  }

  /**
   * Satisfies ViewBinding by returning the root given to bind, already typed as ConstraintLayout
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so any layout_ attributes on the layout's root get no container to
   * apply to, and the view is left unattached for the caller to add.
   */
  @NonNull
  public static LayoutBrinoFenItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrinoFenItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent's type without adding it. Attaching happens separately through addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_sports_schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind always receives the inflated root, never the parent, so getRoot returns the new view in
    // both branches.
    return bind(root);
  }

  @NonNull
  public static LayoutBrinoFenItemBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a failed lookup the code below
    // the labeled block knows which view was missing.
    int id;
    // Every lookup breaks out of this block on null, and only the return at its end leaves the
    // method normally, so falling past the block always means a view was missing.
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

      // The resource id is bottomBoarder while the field is bottomBorder; renaming either one
      // means keeping the other in step.
      id = R.id.bottomBoarder;
      View bottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (bottomBorder == null) {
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
      ReminderMyListButton buttonRemindMe = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemindMe == null) {
        break missingId;
      }

      id = R.id.dateHighlight;
      AppCompatTextView dateHighlight = ViewBindings.findChildViewById(rootView, id);
      if (dateHighlight == null) {
        break missingId;
      }

      id = R.id.dateRemindMe;
      AppCompatTextView dateRemindMe = ViewBindings.findChildViewById(rootView, id);
      if (dateRemindMe == null) {
        break missingId;
      }

      // As with bottomBorder, the resource id endBoarder is spelled differently from the field
      // endBorder.
      id = R.id.endBoarder;
      View endBorder = ViewBindings.findChildViewById(rootView, id);
      if (endBorder == null) {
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

      id = R.id.gameInfo;
      ConstraintLayout gameInfo = ViewBindings.findChildViewById(rootView, id);
      if (gameInfo == null) {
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

      id = R.id.nameEvent;
      AppCompatTextView nameEvent = ViewBindings.findChildViewById(rootView, id);
      if (nameEvent == null) {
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

      id = R.id.verticalDivider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null. The cast throws ClassCastException if
      // the view passed to bind is not a ConstraintLayout.
      return new LayoutBrinoFenItemBinding((ConstraintLayout) rootView, badgeHighlight,
          badgeLive, bottomBorder, buttonHighlight, buttonLive, buttonRemindMe, dateHighlight,
          dateRemindMe, endBorder, endButtonArea, eventArea, gameInfo, groupHighlight, groupLive,
          groupRemind, groupTeamTwo, iconTeamOne, iconTeamTwo, nameEvent, nameTeamOne, nameTeamTwo,
          scoreTeamOne, scoreTeamTwo, timeRemindMe, topBarrierTeamTwo, verticalDivider);
    }
    // getResourceName yields the package:type/entry form, so a layout lacking the gameInfo view
    // fails with a message ending in id/gameInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
