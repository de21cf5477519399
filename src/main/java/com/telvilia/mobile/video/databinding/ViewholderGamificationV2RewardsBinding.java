/*
 * Turns the rewards item layout into typed references to eighteen child views beneath a CardView
 * root. inflate builds the tree from the layout resource, optionally adds it to a parent, and
 * passes the root to bind. bind looks up each view by ID in alphabetical order of the field names
 * and calls the private constructor only after every lookup has returned a view. If any view is
 * missing, lookups stop there and a NullPointerException names that resource, so a binding never
 * holds a null field.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * Its final fields are set once, so one instance stays tied to one inflated tree.
 */
public final class ViewholderGamificationV2RewardsBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout roots of the content-detail bindings, this root is a CardView, and
   * bind casts the view it receives to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bigImage;

  @NonNull
  public final TextView dayValueTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final LinearLayout eventPeriodLayout;

  @NonNull
  public final TextView eventPeriodTextView;

  @NonNull
  public final TextView hourValueTextView;

  /**
   * imageContainer and timeViewContainer are ConstraintLayouts found beneath the CardView root,
   * each bound by its own ID.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final ImageView itemDisabledView;

  @NonNull
  public final TextView minuteValueTextView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A second CardView, separate from the root and found by its own ID; the two are not
   * interchangeable.
   */
  @NonNull
  public final CardView progressContainer;

  @NonNull
  public final TextView rankUpTextView;

  @NonNull
  public final Button redeemNowButton;

  @NonNull
  public final Button seeRedeemedRewardsButton;

  @NonNull
  public final ImageView smallImage;

  @NonNull
  public final TextView statusTextView;

  @NonNull
  public final ConstraintLayout timeViewContainer;

  @NonNull
  public final TextView titleTextView;

  /**
   * Private, so instances come only from bind. Parameter order matches the alphabetical lookup
   * order there, with the root first.
   */
  private ViewholderGamificationV2RewardsBinding(@NonNull CardView rootView,
      @NonNull ImageView bigImage, @NonNull TextView dayValueTextView,
      @NonNull TextView descriptionTextView, @NonNull LinearLayout eventPeriodLayout,
      @NonNull TextView eventPeriodTextView, @NonNull TextView hourValueTextView,
      @NonNull ConstraintLayout imageContainer, @NonNull ImageView itemDisabledView,
      @NonNull TextView minuteValueTextView, @NonNull ProgressBar progressBar,
      @NonNull CardView progressContainer, @NonNull TextView rankUpTextView,
      @NonNull Button redeemNowButton, @NonNull Button seeRedeemedRewardsButton,
      @NonNull ImageView smallImage, @NonNull TextView statusTextView,
      @NonNull ConstraintLayout timeViewContainer, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bigImage = bigImage;
    this.dayValueTextView = dayValueTextView;
    this.descriptionTextView = descriptionTextView;
    this.eventPeriodLayout = eventPeriodLayout;
    this.eventPeriodTextView = eventPeriodTextView;
    this.hourValueTextView = hourValueTextView;
    this.imageContainer = imageContainer;
    this.itemDisabledView = itemDisabledView;
    this.minuteValueTextView = minuteValueTextView;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.rankUpTextView = rankUpTextView;
    this.redeemNowButton = redeemNowButton;
    this.seeRedeemedRewardsButton = seeRedeemedRewardsButton;
    this.smallImage = smallImage;
    this.statusTextView = statusTextView;
    this.timeViewContainer = timeViewContainer;
    this.titleTextView = titleTextView;
  }

  /**
   * Narrows the return type to CardView, so callers get the card's methods without a cast.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderGamificationV2RewardsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the root's layout attributes stay unapplied until
    // a container assigns layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderGamificationV2RewardsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater derive the root's layout
    // parameters from it while leaving the add to this method.
    View root = inflater.inflate(R.layout.viewholder_gamification_v2_rewards, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderGamificationV2RewardsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the ID of the first missing one is reported.
    int id;
    // The block can only be left early through break because it ends in a return. At that point id
    // is the ID whose lookup returned null.
    missingId: {
      id = R.id.bigImage;
      ImageView bigImage = ViewBindings.findChildViewById(rootView, id);
      if (bigImage == null) {
        break missingId;
      }

      id = R.id.dayValueTextView;
      TextView dayValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (dayValueTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.eventPeriodLayout;
      LinearLayout eventPeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (eventPeriodLayout == null) {
        break missingId;
      }

      id = R.id.eventPeriodTextView;
      TextView eventPeriodTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventPeriodTextView == null) {
        break missingId;
      }

      id = R.id.hourValueTextView;
      TextView hourValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (hourValueTextView == null) {
        break missingId;
      }

      // A lookup here only runs when all earlier ones succeeded. For example, if imageContainer
      // and statusTextView are both missing, the message names imageContainer.
      id = R.id.imageContainer;
      ConstraintLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.itemDisabledView;
      ImageView itemDisabledView = ViewBindings.findChildViewById(rootView, id);
      if (itemDisabledView == null) {
        break missingId;
      }

      id = R.id.minuteValueTextView;
      TextView minuteValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (minuteValueTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // progressContainer's lookup follows progressBar's, so with both missing, progressBar is the
      // ID reported.
      id = R.id.progressContainer;
      CardView progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.rankUpTextView;
      TextView rankUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankUpTextView == null) {
        break missingId;
      }

      id = R.id.redeemNowButton;
      Button redeemNowButton = ViewBindings.findChildViewById(rootView, id);
      if (redeemNowButton == null) {
        break missingId;
      }

      id = R.id.seeRedeemedRewardsButton;
      Button seeRedeemedRewardsButton = ViewBindings.findChildViewById(rootView, id);
      if (seeRedeemedRewardsButton == null) {
        break missingId;
      }

      id = R.id.smallImage;
      ImageView smallImage = ViewBindings.findChildViewById(rootView, id);
      if (smallImage == null) {
        break missingId;
      }

      id = R.id.statusTextView;
      TextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = R.id.timeViewContainer;
      ConstraintLayout timeViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeViewContainer == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a CardView for this cast to succeed; the lookups above check only its
      // descendants.
      return new ViewholderGamificationV2RewardsBinding((CardView) rootView, bigImage,
          dayValueTextView, descriptionTextView, eventPeriodLayout, eventPeriodTextView,
          hourValueTextView, imageContainer, itemDisabledView, minuteValueTextView, progressBar,
          progressContainer, rankUpTextView, redeemNowButton, seeRedeemedRewardsButton, smallImage,
          statusTextView, timeViewContainer, titleTextView);
    }
    // getResourceName yields the package:type/entry form of the failing ID, which makes the
    // message identify the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so the non-null return type holds for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
