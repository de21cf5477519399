/*
 * Binds the views of a gamification reward screen: a close icon, a container, a token group and
 * its image, a title image and title text, reward and token descriptions, a see-event button and a
 * toolbar background. Callers either inflate the layout through inflate or pass an existing tree
 * to bind. bind checks ten ids one after another inside a single labelled block. The id of the
 * current check is kept in a local, so any failed lookup reaches one shared error path. A returned
 * binding therefore has every public field set to a found view.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ActivityGamificationRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A ConstraintLayout Group is a helper whose visibility applies to the views it references. bind
   * still requires it to be present like any other child.
   */
  @NonNull
  public final Group coupleClubUnveilTokenGroup;

  @NonNull
  public final ImageView coupleClubUnveilTokenImageView;

  @NonNull
  public final TextView gamificationRewardDescriptionTextView;

  @NonNull
  public final ImageView gamificationRewardTitleImageView;

  @NonNull
  public final TextView gamificationRewardTitleTextView;

  @NonNull
  public final TextView rewardTokenDescriptionTextView;

  @NonNull
  public final AppCompatButton seeEventButton;

  @NonNull
  public final View toolbarBackgroundView;

  /**
   * Private; bind is the one caller, and it passes views that have already been checked for null.
   */
  private ActivityGamificationRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull ConstraintLayout container,
      @NonNull Group coupleClubUnveilTokenGroup, @NonNull ImageView coupleClubUnveilTokenImageView,
      @NonNull TextView gamificationRewardDescriptionTextView,
      @NonNull ImageView gamificationRewardTitleImageView,
      @NonNull TextView gamificationRewardTitleTextView,
      @NonNull TextView rewardTokenDescriptionTextView, @NonNull AppCompatButton seeEventButton,
      @NonNull View toolbarBackgroundView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.coupleClubUnveilTokenGroup = coupleClubUnveilTokenGroup;
    this.coupleClubUnveilTokenImageView = coupleClubUnveilTokenImageView;
    this.gamificationRewardDescriptionTextView = gamificationRewardDescriptionTextView;
    this.gamificationRewardTitleImageView = gamificationRewardTitleImageView;
    this.gamificationRewardTitleTextView = gamificationRewardTitleTextView;
    this.rewardTokenDescriptionTextView = rewardTokenDescriptionTextView;
    this.seeEventButton = seeEventButton;
    this.toolbarBackgroundView = toolbarBackgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityGamificationRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamificationRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false but a non-null parent gives the root proper layout params, and
    // attaching is done by the addView below. attachToParent true requires a non-null parent,
    // otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_gamification_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamificationRewardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before its lookup, so when a lookup returns null the break leaves id
    // naming that view. The code after the block can then report it without knowing which step
    // failed.
    missingId: {
      id = com.telvilia.mobile.play.R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.coupleClubUnveilTokenGroup;
      Group coupleClubUnveilTokenGroup = ViewBindings.findChildViewById(rootView, id);
      if (coupleClubUnveilTokenGroup == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.coupleClubUnveilTokenImageView;
      ImageView coupleClubUnveilTokenImageView = ViewBindings.findChildViewById(rootView, id);
      if (coupleClubUnveilTokenImageView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.gamificationRewardDescriptionTextView;
      TextView gamificationRewardDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (gamificationRewardDescriptionTextView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.gamificationRewardTitleImageView;
      ImageView gamificationRewardTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (gamificationRewardTitleImageView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.gamificationRewardTitleTextView;
      TextView gamificationRewardTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (gamificationRewardTitleTextView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.rewardTokenDescriptionTextView;
      // Later checks run only if all earlier ones passed. With both this view and seeEventButton
      // missing, the report names rewardTokenDescriptionTextView.
      TextView rewardTokenDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (rewardTokenDescriptionTextView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.seeEventButton;
      AppCompatButton seeEventButton = ViewBindings.findChildViewById(rootView, id);
      if (seeEventButton == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.toolbarBackgroundView;
      View toolbarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackgroundView == null) {
        break missingId;
      }

      // rootView is cast only here, after all ten lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException once every child has been found.
      return new ActivityGamificationRewardBinding((ConstraintLayout) rootView, closeButton,
          container, coupleClubUnveilTokenGroup, coupleClubUnveilTokenImageView,
          gamificationRewardDescriptionTextView, gamificationRewardTitleImageView,
          gamificationRewardTitleTextView, rewardTokenDescriptionTextView, seeEventButton,
          toolbarBackgroundView);
    }
    // For a missing seeEventButton the message is the fixed prefix followed by a name of the form
    // package:id/seeEventButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
