/*
 * Holds typed references to the views of the item_upcoming layout, so callers do not have to look
 * up ids again. Both inflate overloads build the view tree and pass it to bind, or a caller can
 * pass an already inflated root straight to bind. bind looks up all fifteen child views in a fixed
 * order and stops at the first one it cannot find, naming its resource in the error. A returned
 * binding therefore never holds a null field, and its root must be a ConstraintLayout because bind
 * casts it.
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
import com.google.android.material.button.MaterialButton;

/**
 * Every view field is final and set once in the private constructor, so an instance stays tied to
 * the tree it was bound to.
 */
public final class ItemUpcomingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView availabilityText;

  @NonNull
  public final Barrier buttonBarrier;

  @NonNull
  public final MaterialButton buttonMyList;

  @NonNull
  public final MaterialButton buttonRemindMe;

  @NonNull
  public final MaterialButton buttonShare;

  @NonNull
  public final TextView descriptionText;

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
  public final Barrier titleGroupBarrier;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View upcomingClickArea;

  /**
   * Private, so instances come only from bind, and bind has already checked every argument for
   * null.
   */
  private ItemUpcomingBinding(@NonNull ConstraintLayout root, @NonNull TextView availabilityText,
      @NonNull Barrier buttonBarrier, @NonNull MaterialButton buttonMyList,
      @NonNull MaterialButton buttonRemindMe, @NonNull MaterialButton buttonShare,
      @NonNull TextView descriptionText, @NonNull View inactiveOverlay,
      @NonNull FrameLayout playerContainer, @NonNull CardView playerContainerCard,
      @NonNull ImageView posterImage, @NonNull Barrier posterPlayerBarrier,
      @NonNull Barrier titleGroupBarrier, @NonNull ImageView titleImage,
      @NonNull TextView titleText, @NonNull View upcomingClickArea) {
    this.root = root;
    this.availabilityText = availabilityText;
    this.buttonBarrier = buttonBarrier;
    this.buttonMyList = buttonMyList;
    this.buttonRemindMe = buttonRemindMe;
    this.buttonShare = buttonShare;
    this.descriptionText = descriptionText;
    this.inactiveOverlay = inactiveOverlay;
    this.playerContainer = playerContainer;
    this.playerContainerCard = playerContainerCard;
    this.posterImage = posterImage;
    this.posterPlayerBarrier = posterPlayerBarrier;
    this.titleGroupBarrier = titleGroupBarrier;
    this.titleImage = titleImage;
    this.titleText = titleText;
    this.upcomingClickArea = upcomingClickArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ItemUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is requested. The parent still
    // supplies layout params for the root, and the add is done separately below.
    View root = inflater.inflate(R.layout.item_upcoming, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    // Both inflate paths end in bind, so the same checks decide whether a binding is returned.
    return bind(root);
  }

  @NonNull
  public static ItemUpcomingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up required view so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path after it. Passing
    // every check reaches the return instead, so the code after the block runs only on failure.
    // Because the lookups run in a fixed order, if both buttonShare and titleText are missing, the
    // message names buttonShare.
    missingId: {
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
      MaterialButton buttonMyList = ViewBindings.findChildViewById(rootView, id);
      if (buttonMyList == null) {
        break missingId;
      }

      id = R.id.buttonRemindMe;
      MaterialButton buttonRemindMe = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemindMe == null) {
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

      // The cast throws ClassCastException if rootView is any other view type, even when all
      // children were found.
      return new ItemUpcomingBinding((ConstraintLayout) rootView, availabilityText, buttonBarrier,
          buttonMyList, buttonRemindMe, buttonShare, descriptionText, inactiveOverlay,
          playerContainer, playerContainerCard, posterImage, posterPlayerBarrier, titleGroupBarrier,
          titleImage, titleText, upcomingClickArea);
    }
    // getResourceName turns the numeric id held in id into its package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
