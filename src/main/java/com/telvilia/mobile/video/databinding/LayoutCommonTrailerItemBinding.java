/*
 * Binds a trailer item made of a ConstraintLayout root with sixteen children: four TextViews, two
 * ImageViews, a FrameLayout, a CardView, three Barrier helpers, two ReminderMyListButton views, a
 * share button and two plain Views. The inflate overloads create the view from
 * layout_common_trailer_item and pass it to bind, which resolves the children in a fixed order.
 * Fifteen of them are required, and bind throws on the first one that is absent.
 * watchContentsTextView alone may be missing and is then stored as null.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.view.ReminderMyListButton;
import com.google.android.material.button.MaterialButton;

public final class LayoutCommonTrailerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availabilityText;

  /**
   * A Barrier draws nothing; it is a ConstraintLayout helper whose position follows the views it
   * references, yet bind still treats it as a required child.
   */
  @NonNull
  public final Barrier buttonBarrier;

  /**
   * This is the same custom button type as reminderButton, but the two are separate views with
   * distinct ids.
   */
  @NonNull
  public final ReminderMyListButton buttonMyList;

  @NonNull
  public final MaterialButton buttonShare;

  @NonNull
  public final TextView descriptionText;

  /**
   * Typed as plain View, so only generic View operations such as visibility or click listeners are
   * available without a cast.
   */
  @NonNull
  public final View inactiveOverlay;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final CardView playerContainerCard;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final Barrier posterPlayerBarrier;

  @NonNull
  public final ReminderMyListButton reminderButton;

  @NonNull
  public final Barrier titleGroupBarrier;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View upcomingClickArea;

  /**
   * This is the only nullable field: its lookup in bind has no null check, so every use must test
   * it first.
   */
  @Nullable
  public final TextView watchContentsTextView;

  private LayoutCommonTrailerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availabilityText, @NonNull Barrier buttonBarrier,
      @NonNull ReminderMyListButton buttonMyList, @NonNull MaterialButton buttonShare,
      @NonNull TextView descriptionText, @NonNull View inactiveOverlay,
      @NonNull FrameLayout playerContainer, @NonNull CardView playerContainerCard,
      @NonNull ImageView posterImage, @NonNull Barrier posterPlayerBarrier,
      @NonNull ReminderMyListButton reminderButton, @NonNull Barrier titleGroupBarrier,
      @NonNull ImageView titleImage, @NonNull TextView titleText,
      @NonNull View upcomingClickArea, @Nullable TextView watchContentsTextView) {
    this.rootView = rootView;
    this.availabilityText = availabilityText;
    this.buttonBarrier = buttonBarrier;
    this.buttonMyList = buttonMyList;
    this.buttonShare = buttonShare;
    this.descriptionText = descriptionText;
    this.inactiveOverlay = inactiveOverlay;
    this.playerContainer = playerContainer;
    this.playerContainerCard = playerContainerCard;
    this.posterImage = posterImage;
    this.posterPlayerBarrier = posterPlayerBarrier;
    this.reminderButton = reminderButton;
    this.titleGroupBarrier = titleGroupBarrier;
    this.titleImage = titleImage;
    this.titleText = titleText;
    this.upcomingClickArea = upcomingClickArea;
    this.watchContentsTextView = watchContentsTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonTrailerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonTrailerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_trailer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonTrailerItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the constructor's parameter order, which fixes which id the error reports
      // when several are absent. For example, with both titleText and posterImage missing,
      // posterImage is reported because it is checked first.
      id = R.id.availabilityText;
      TextView availabilityText = ViewBindings.findChildViewById(rootView, id);
      if (availabilityText == null) {
        break missingId;
      }

      id = R.id.buttonBarrier;
      Barrier buttonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarrier == null) {
        break missingId;
      }

      id = R.id.buttonMyList;
      ReminderMyListButton buttonMyList = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyList == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      MaterialButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.inactiveOverlay;
      View inactiveOverlay = ViewBindings.findChildViewById(rootView, id);
      if (inactiveOverlay == null) {
        break missingId;
      }

      // playerContainer and playerContainerCard are looked up independently by id, so bind does
      // not depend on either one being nested in the other.
      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.playerContainerCard;
      CardView playerContainerCard = ViewBindings.findChildViewById(rootView, id);
      if (playerContainerCard == null) {
        break missingId;
      }

      id = R.id.posterImage;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.posterPlayerBarrier;
      Barrier posterPlayerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (posterPlayerBarrier == null) {
        break missingId;
      }

      id = R.id.reminderButton;
      ReminderMyListButton reminderButton = ViewBindings.findChildViewById(rootView, id);
      if (reminderButton == null) {
        break missingId;
      }

      id = R.id.titleGroupBarrier;
      Barrier titleGroupBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleGroupBarrier == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.upcomingClickArea;
      View upcomingClickArea = ViewBindings.findChildViewById(rootView, id);
      if (upcomingClickArea == null) {
        break missingId;
      }

      // No null check follows, so an absent view neither breaks out nor throws; the constructor
      // simply receives null for this field.
      id = R.id.watchContentsTextView;
      TextView watchContentsTextView = ViewBindings.findChildViewById(rootView, id);

      // Reached only after all fifteen required lookups succeed; the cast still requires the
      // layout root to be a ConstraintLayout.
      return new LayoutCommonTrailerItemBinding((ConstraintLayout) rootView, availabilityText,
          buttonBarrier, buttonMyList, buttonShare, descriptionText, inactiveOverlay,
          playerContainer, playerContainerCard, posterImage, posterPlayerBarrier, reminderButton,
          titleGroupBarrier, titleImage, titleText, upcomingClickArea, watchContentsTextView);
    }
    // The exception always names one of the fifteen required children and never
    // watchContentsTextView, since that lookup cannot break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
