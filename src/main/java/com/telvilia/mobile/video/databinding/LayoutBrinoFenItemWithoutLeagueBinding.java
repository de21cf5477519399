/*
 * Holds direct references to the views of the layout_sports_schedule_item_without_league layout,
 * so callers can reach them without repeated lookups. Callers get an instance from either inflate
 * overload, which inflates the layout and hands its root to bind. They can also call bind on a
 * view tree they inflated some other way. bind resolves all twenty child views by id in a fixed
 * order and throws a NullPointerException naming the first id that is absent, so a constructed
 * instance never holds a null field. Once built, every reference is final.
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

public final class LayoutBrinoFenItemWithoutLeagueBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reached through getRoot. bind casts the passed view to
   * ConstraintLayout, so a root of any other type fails with a ClassCastException once all lookups
   * succeed.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LiveIndicatorView badgeHighlight;

  @NonNull
  public final LiveIndicatorView badgeLive;

  /**
   * Looked up under R.id.bottomBoarder, so the layout declares this view with that id and not with
   * bottomBorder.
   */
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
  public final ConstraintLayout endButtonArea;

  @NonNull
  public final ConstraintLayout eventArea;

  /**
   * A ConstraintLayout Group draws nothing itself; setting its visibility applies to the views it
   * references, and the layout, not this class, chooses those views.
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
   * A ConstraintLayout Barrier takes its position from the views it references; it is bound like
   * any other view so code can read or adjust it.
   */
  @NonNull
  public final Barrier topBarrierTeamTwo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores the references.
   */
  private LayoutBrinoFenItemWithoutLeagueBinding(@NonNull ConstraintLayout root,
      @NonNull LiveIndicatorView badgeHighlight, @NonNull LiveIndicatorView badgeLive,
      @NonNull View bottomBorder, @NonNull MaterialButton buttonHighlight,
      @NonNull MaterialButton buttonLive, @NonNull ReminderMyListButton buttonRemindMe,
      @NonNull AppCompatTextView dateHighlight, @NonNull AppCompatTextView dateRemindMe,
      @NonNull ConstraintLayout endButtonArea, @NonNull ConstraintLayout eventArea,
      @NonNull Group groupHighlight, @NonNull Group groupLive, @NonNull Group groupRemind,
      @NonNull Group groupTeamTwo, @NonNull AppCompatImageView iconTeamOne,
      @NonNull AppCompatImageView iconTeamTwo, @NonNull AppCompatTextView nameTeamOne,
      @NonNull AppCompatTextView nameTeamTwo, @NonNull AppCompatTextView timeRemindMe,
      @NonNull Barrier topBarrierTeamTwo) {
    this.root = root;
    this.badgeHighlight = badgeHighlight;
    this.badgeLive = badgeLive;
    this.bottomBorder = bottomBorder;
    this.buttonHighlight = buttonHighlight;
    this.buttonLive = buttonLive;
    this.buttonRemindMe = buttonRemindMe;
    this.dateHighlight = dateHighlight;
    this.dateRemindMe = dateRemindMe;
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

  /**
   * Returns the same ConstraintLayout that was passed to bind; when inflate ran with
   * attachToParent false, the caller must add this view to a container itself.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to produce layout
   * params and the view is left unattached.
   */
  @NonNull
  public static LayoutBrinoFenItemWithoutLeagueBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrinoFenItemWithoutLeagueBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it; the false
    // flag makes the inflater return the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.layout_sports_schedule_item_without_league, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws after root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutBrinoFenItemWithoutLeagueBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup fails it still names the view that was
    // missing.
    int id;
    // Each failed lookup breaks out of this labeled block; only passing every check reaches the
    // return, so the code after the block runs only for a missing view.
    missingId: {
      id = R.id.badgeHighlight;
      // findChildViewById searches the root's descendants, not the root view itself; a view with
      // an unexpected type fails with a ClassCastException at the assignment instead of returning
      // null.
      LiveIndicatorView badgeHighlight = ViewBindings.findChildViewById(rootView, R.id.badgeHighlight);
      if (badgeHighlight == null) {
        break missingId;
      }

      id = R.id.badgeLive;
      LiveIndicatorView badgeLive = ViewBindings.findChildViewById(rootView, R.id.badgeLive);
      if (badgeLive == null) {
        break missingId;
      }

      id = R.id.bottomBoarder;
      View bottomBorder = ViewBindings.findChildViewById(rootView, R.id.bottomBoarder);
      if (bottomBorder == null) {
        break missingId;
      }

      id = R.id.buttonHighlight;
      MaterialButton buttonHighlight = ViewBindings.findChildViewById(rootView, R.id.buttonHighlight);
      if (buttonHighlight == null) {
        break missingId;
      }

      id = R.id.buttonLive;
      MaterialButton buttonLive = ViewBindings.findChildViewById(rootView, R.id.buttonLive);
      if (buttonLive == null) {
        break missingId;
      }

      id = R.id.buttonRemindMe;
      ReminderMyListButton buttonRemindMe = ViewBindings.findChildViewById(rootView, R.id.buttonRemindMe);
      if (buttonRemindMe == null) {
        break missingId;
      }

      id = R.id.dateHighlight;
      AppCompatTextView dateHighlight = ViewBindings.findChildViewById(rootView, R.id.dateHighlight);
      if (dateHighlight == null) {
        break missingId;
      }

      id = R.id.dateRemindMe;
      AppCompatTextView dateRemindMe = ViewBindings.findChildViewById(rootView, R.id.dateRemindMe);
      if (dateRemindMe == null) {
        break missingId;
      }

      id = R.id.endButtonArea;
      ConstraintLayout endButtonArea = ViewBindings.findChildViewById(rootView, R.id.endButtonArea);
      if (endButtonArea == null) {
        break missingId;
      }

      id = R.id.eventArea;
      ConstraintLayout eventArea = ViewBindings.findChildViewById(rootView, R.id.eventArea);
      if (eventArea == null) {
        break missingId;
      }

      id = R.id.groupHighlight;
      Group groupHighlight = ViewBindings.findChildViewById(rootView, R.id.groupHighlight);
      if (groupHighlight == null) {
        break missingId;
      }

      id = R.id.groupLive;
      Group groupLive = ViewBindings.findChildViewById(rootView, R.id.groupLive);
      if (groupLive == null) {
        break missingId;
      }

      id = R.id.groupRemind;
      Group groupRemind = ViewBindings.findChildViewById(rootView, R.id.groupRemind);
      if (groupRemind == null) {
        break missingId;
      }

      id = R.id.groupTeamTwo;
      Group groupTeamTwo = ViewBindings.findChildViewById(rootView, R.id.groupTeamTwo);
      if (groupTeamTwo == null) {
        break missingId;
      }

      id = R.id.iconTeamOne;
      AppCompatImageView iconTeamOne = ViewBindings.findChildViewById(rootView, R.id.iconTeamOne);
      if (iconTeamOne == null) {
        break missingId;
      }

      id = R.id.iconTeamTwo;
      AppCompatImageView iconTeamTwo = ViewBindings.findChildViewById(rootView, R.id.iconTeamTwo);
      if (iconTeamTwo == null) {
        break missingId;
      }

      id = R.id.nameTeamOne;
      AppCompatTextView nameTeamOne = ViewBindings.findChildViewById(rootView, R.id.nameTeamOne);
      if (nameTeamOne == null) {
        break missingId;
      }

      id = R.id.nameTeamTwo;
      AppCompatTextView nameTeamTwo = ViewBindings.findChildViewById(rootView, R.id.nameTeamTwo);
      if (nameTeamTwo == null) {
        break missingId;
      }

      id = R.id.timeRemindMe;
      AppCompatTextView timeRemindMe = ViewBindings.findChildViewById(rootView, R.id.timeRemindMe);
      if (timeRemindMe == null) {
        break missingId;
      }

      id = R.id.topBarrierTeamTwo;
      Barrier topBarrierTeamTwo = ViewBindings.findChildViewById(rootView, R.id.topBarrierTeamTwo);
      if (topBarrierTeamTwo == null) {
        break missingId;
      }

      // All twenty references are non-null here; the cast needs a ConstraintLayout root, as the
      // root field and the getRoot type require.
      return new LayoutBrinoFenItemWithoutLeagueBinding((ConstraintLayout) rootView,
          badgeHighlight, badgeLive, bottomBorder, buttonHighlight, buttonLive, buttonRemindMe,
          dateHighlight, dateRemindMe, endButtonArea, eventArea, groupHighlight, groupLive,
          groupRemind, groupTeamTwo, iconTeamOne, iconTeamTwo, nameTeamOne, nameTeamTwo,
          timeRemindMe, topBarrierTeamTwo);
    }
    // Example: if both badges are found but R.id.bottomBoarder is not, id still holds
    // R.id.bottomBoarder here, and getResourceName turns it into a package:type/entry name for the
    // message. Only the first missing view is reported, even when later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, which keeps its @NonNull return type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
