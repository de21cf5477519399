/*
 * Wraps the detail event card layout, whose root is a ConstraintLayout, in typed references to
 * seventeen required child views plus the root itself. The inflate overloads create the card
 * unattached, add it to a parent only when asked, and pass the card root to bind; bind can also be
 * called on a card inflated elsewhere. bind looks up each id in a fixed order, casts the root to
 * ConstraintLayout partway through, and either returns a complete binding or throws naming the
 * first id it could not find. Instances hold nothing but these final view references.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.view.ReminderMyListButton;
import com.telvilia.mobile.video.commons.views.LiveIndicatorViewForCalendar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class LayoutSportsCalendarDetailEventCardBinding implements ViewBinding {
  /**
   * Same object as rootContainer; both are the view passed to bind, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView awayTeamIcon;

  @NonNull
  public final AppCompatTextView awayTeamName;

  @NonNull
  public final AppCompatTextView awayTeamScore;

  @NonNull
  public final ConstraintLayout eventArea;

  @NonNull
  public final MaterialCardView eventInfo;

  @NonNull
  public final AppCompatTextView eventTime;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatImageView homeTeamIcon;

  @NonNull
  public final AppCompatTextView homeTeamName;

  @NonNull
  public final AppCompatTextView homeTeamScore;

  @NonNull
  public final MaterialButton leagueName;

  @NonNull
  public final LiveIndicatorViewForCalendar liveEventBadge;

  @NonNull
  public final ReminderMyListButton reminderButton;

  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Typed as a plain TextView, unlike the other text fields, so only TextView methods are
   * available on it.
   */
  @NonNull
  public final TextView round;

  @NonNull
  public final AppCompatImageView singleTeamIcon;

  @NonNull
  public final AppCompatTextView singleTeamName;

  /**
   * Filled from the layout id underLine; typed as a plain View.
   */
  @NonNull
  public final View underline;

  /**
   * Private; only bind calls it, passing the root twice, once as rootView and once as
   * rootContainer.
   */
  private LayoutSportsCalendarDetailEventCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView awayTeamIcon, @NonNull AppCompatTextView awayTeamName,
      @NonNull AppCompatTextView awayTeamScore, @NonNull ConstraintLayout eventArea,
      @NonNull MaterialCardView eventInfo, @NonNull AppCompatTextView eventTime,
      @NonNull ConstraintLayout header, @NonNull AppCompatImageView homeTeamIcon,
      @NonNull AppCompatTextView homeTeamName, @NonNull AppCompatTextView homeTeamScore,
      @NonNull MaterialButton leagueName, @NonNull LiveIndicatorViewForCalendar liveEventBadge,
      @NonNull ReminderMyListButton reminderButton, @NonNull ConstraintLayout rootContainer,
      @NonNull TextView round, @NonNull AppCompatImageView singleTeamIcon,
      @NonNull AppCompatTextView singleTeamName, @NonNull View underline) {
    this.rootView = rootView;
    this.awayTeamIcon = awayTeamIcon;
    this.awayTeamName = awayTeamName;
    this.awayTeamScore = awayTeamScore;
    this.eventArea = eventArea;
    this.eventInfo = eventInfo;
    this.eventTime = eventTime;
    this.header = header;
    this.homeTeamIcon = homeTeamIcon;
    this.homeTeamName = homeTeamName;
    this.homeTeamScore = homeTeamScore;
    this.leagueName = leagueName;
    this.liveEventBadge = liveEventBadge;
    this.reminderButton = reminderButton;
    this.rootContainer = rootContainer;
    this.round = round;
    this.singleTeamIcon = singleTeamIcon;
    this.singleTeamName = singleTeamName;
    this.underline = underline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSportsCalendarDetailEventCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the card is inflated standalone and its root gets no
    // LayoutParams generated from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSportsCalendarDetailEventCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // that parent while attachment is left to the step below.
    View root = inflater.inflate(R.layout.layout_sports_calendar_detail_event_card, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the inflated card root, not the parent, so getRoot returns the card whether or not it
    // was attached.
    return bind(root);
  }

  @NonNull
  public static LayoutSportsCalendarDetailEventCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its resource name.
    int id;
    // id always holds the most recently tried id, so a break leaves exactly the id that failed and
    // the constructor is skipped.
    missingId: {
      id = R.id.awayTeamIcon;
      AppCompatImageView awayTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamIcon == null) {
        break missingId;
      }

      id = R.id.awayTeamName;
      AppCompatTextView awayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamName == null) {
        break missingId;
      }

      id = R.id.awayTeamScore;
      AppCompatTextView awayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamScore == null) {
        break missingId;
      }

      id = R.id.eventArea;
      ConstraintLayout eventArea = ViewBindings.findChildViewById(rootView, id);
      if (eventArea == null) {
        break missingId;
      }

      id = R.id.eventInfo;
      MaterialCardView eventInfo = ViewBindings.findChildViewById(rootView, id);
      if (eventInfo == null) {
        break missingId;
      }

      id = R.id.eventTime;
      AppCompatTextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.homeTeamIcon;
      AppCompatImageView homeTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamIcon == null) {
        break missingId;
      }

      id = R.id.homeTeamName;
      AppCompatTextView homeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamName == null) {
        break missingId;
      }

      id = R.id.homeTeamScore;
      AppCompatTextView homeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamScore == null) {
        break missingId;
      }

      id = R.id.leagueName;
      MaterialButton leagueName = ViewBindings.findChildViewById(rootView, id);
      if (leagueName == null) {
        break missingId;
      }

      id = R.id.liveEventBadge;
      LiveIndicatorViewForCalendar liveEventBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveEventBadge == null) {
        break missingId;
      }

      id = R.id.reminderButton;
      ReminderMyListButton reminderButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderButton == null) {
        break missingId;
      }

      // The cast comes after thirteen lookups: a root that is not a ConstraintLayout but lacks one
      // of those views reports the missing id first, and if all thirteen are present this throws
      // ClassCastException; a root that is not a ViewGroup has no children, so its first lookup
      // already breaks.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.round;
      TextView round = ViewBindings.findChildViewById(rootView, id);
      if (round == null) {
        break missingId;
      }

      id = R.id.singleTeamIcon;
      AppCompatImageView singleTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (singleTeamIcon == null) {
        break missingId;
      }

      id = R.id.singleTeamName;
      AppCompatTextView singleTeamName = ViewBindings.findChildViewById(rootView, id);
      if (singleTeamName == null) {
        break missingId;
      }

      // The layout id underLine feeds the underline field.
      id = R.id.underLine;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // Casts rootView again for the root argument, so rootView and rootContainer refer to the
      // same ConstraintLayout.
      return new LayoutSportsCalendarDetailEventCardBinding((ConstraintLayout) rootView,
          awayTeamIcon, awayTeamName, awayTeamScore, eventArea, eventInfo, eventTime, header,
          homeTeamIcon, homeTeamName, homeTeamScore, leagueName, liveEventBadge, reminderButton,
          rootContainer, round, singleTeamIcon, singleTeamName, underline);
    }
    // Example: if round is absent, the thirteen earlier lookups and the root cast succeed, id is
    // left as R.id.round, and the resource name comes back in package:id/round form.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a card missing any required view fails here rather than
    // leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
