/*
 * Binds the views of the event schedule item layout to typed fields, so callers reach each child
 * without doing their own lookups. inflate adds the layout's views to a caller-supplied parent and
 * then hands that parent to bind. bind looks up seventeen child views, and every one of them is
 * required. The first view it cannot find stops the lookup and raises a NullPointerException that
 * names that view's resource. All fields are final and set once by the private constructor, so a
 * binding reflects the views found at bind time.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.view.ReminderMyListButton;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;

import java.util.Objects;

/**
 * Instances come only from bind or inflate because the constructor is private, and every public
 * field is non-null once an instance exists.
 */
public final class LayoutEventScheduleItemBinding implements ViewBinding {
  /**
   * The view that was passed to bind. After inflate this is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final LiveIndicatorView badgeLive;

  @NonNull
  public final ReminderMyListButton buttonRemindMe;

  @NonNull
  public final View dividerView;

  /**
   * The four guidelines are required like every other child, so removing one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imageChannelLogo;

  @NonNull
  public final LinearLayout logoContainerView;

  @NonNull
  public final AppCompatTextView textDate;

  @NonNull
  public final AppCompatTextView textEventName;

  @NonNull
  public final AppCompatTextView textTeamOne;

  @NonNull
  public final AppCompatTextView textTeamOneScore;

  @NonNull
  public final AppCompatTextView textTeamTwo;

  @NonNull
  public final AppCompatTextView textTeamTwoScore;

  @NonNull
  public final ConstraintLayout viewSpaceRight;

  /**
   * Stores references only. All checks happen in bind, so this constructor is never reached with a
   * null view.
   */
  private LayoutEventScheduleItemBinding(@NonNull View rootView, @NonNull View backgroundView,
      @NonNull LiveIndicatorView badgeLive, @NonNull ReminderMyListButton buttonRemindMe,
      @NonNull View dividerView, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull ImageView imageChannelLogo,
      @NonNull LinearLayout logoContainerView, @NonNull AppCompatTextView textDate,
      @NonNull AppCompatTextView textEventName, @NonNull AppCompatTextView textTeamOne,
      @NonNull AppCompatTextView textTeamOneScore, @NonNull AppCompatTextView textTeamTwo,
      @NonNull AppCompatTextView textTeamTwoScore,
      @NonNull ConstraintLayout viewSpaceRight) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.badgeLive = badgeLive;
    this.buttonRemindMe = buttonRemindMe;
    this.dividerView = dividerView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.imageChannelLogo = imageChannelLogo;
    this.logoContainerView = logoContainerView;
    this.textDate = textDate;
    this.textEventName = textEventName;
    this.textTeamOne = textTeamOne;
    this.textTeamOneScore = textTeamOneScore;
    this.textTeamTwo = textTeamTwo;
    this.textTeamTwoScore = textTeamTwoScore;
    this.viewSpaceRight = viewSpaceRight;
  }

  /**
   * Returns whatever view bind was given. When the binding was built through inflate, that is the
   * parent, which may also hold views other than this item's.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up each child in a fixed order. The first missing id ends the search, and later ids are
   * not checked.
   */
  @NonNull
  public static LayoutEventScheduleItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id into id. Breaking out of this labeled block therefore leaves
    // id naming the view that was not found, and only a complete pass reaches the return inside
    // the block.
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.badgeLive;
      LiveIndicatorView badgeLive = ViewBindings.findChildViewById(rootView, id);
      if (badgeLive == null) {
        break missingId;
      }

      id = R.id.buttonRemindMe;
      ReminderMyListButton buttonRemindMe = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemindMe == null) {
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

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imageChannelLogo;
      ImageView imageChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageChannelLogo == null) {
        break missingId;
      }

      id = R.id.logoContainerView;
      LinearLayout logoContainerView = ViewBindings.findChildViewById(rootView, id);
      if (logoContainerView == null) {
        break missingId;
      }

      id = R.id.textDate;
      AppCompatTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textEventName;
      AppCompatTextView textEventName = ViewBindings.findChildViewById(rootView, id);
      if (textEventName == null) {
        break missingId;
      }

      id = R.id.textTeamOne;
      AppCompatTextView textTeamOne = ViewBindings.findChildViewById(rootView, id);
      if (textTeamOne == null) {
        break missingId;
      }

      id = R.id.textTeamOneScore;
      AppCompatTextView textTeamOneScore = ViewBindings.findChildViewById(rootView, id);
      if (textTeamOneScore == null) {
        break missingId;
      }

      id = R.id.textTeamTwo;
      AppCompatTextView textTeamTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTeamTwo == null) {
        break missingId;
      }

      id = R.id.textTeamTwoScore;
      AppCompatTextView textTeamTwoScore = ViewBindings.findChildViewById(rootView, id);
      if (textTeamTwoScore == null) {
        break missingId;
      }

      id = R.id.viewSpaceRight;
      ConstraintLayout viewSpaceRight = ViewBindings.findChildViewById(rootView, id);
      if (viewSpaceRight == null) {
        break missingId;
      }

      return new LayoutEventScheduleItemBinding(rootView, backgroundView, badgeLive,
          buttonRemindMe, dividerView, guidelineBottom, guidelineLeft, guidelineRight, guidelineTop,
          imageChannelLogo, logoContainerView, textDate, textEventName, textTeamOne, textTeamOneScore,
          textTeamTwo, textTeamTwoScore, viewSpaceRight);
    }
    // Example: if backgroundView and badgeLive are found but buttonRemindMe is not, id still holds
    // R.id.buttonRemindMe here. getResourceName then gives its full package:id/buttonRemindMe form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Requires a non-null parent. The layout's views are added to it directly and bind then searches
   * the parent, so the returned binding's root is that parent.
   */
  @NonNull
  public static LayoutEventScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at once with a NullPointerException whose message is "parent", instead
    // of failing later inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent, which is what lets bind find them beneath it.
    inflater.inflate(R.layout.layout_event_schedule_item, parent);
    // If parent already held views with the same ids, the lookup may return those views rather
    // than the newly added ones.
    return bind(parent);
  }
}
