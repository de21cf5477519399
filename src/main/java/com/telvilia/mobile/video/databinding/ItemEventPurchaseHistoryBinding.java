/*
 * Holds typed references to the views of one purchase-history row, so callers can set them without
 * repeated lookups. Either inflate method builds the tree from
 * R.layout.item_event_purchase_history and hands its root to bind. bind finds each child by id,
 * throws at the first required view that is absent, and passes the results to the private
 * constructor. Four views (buttonAwarenessContainer, iconAwareness, iconChevron and textAwareness)
 * skip the check. The layout may leave them out, so callers must test them for null before use.
 * bind also casts the root, so it must be a ConstraintLayout.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.PlayActionButton;

public final class ItemEventPurchaseHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayActionButton actionButton;

  @NonNull
  public final ImageView badgeNew;

  @NonNull
  public final ImageView btnMenu;

  /**
   * bind stores whatever the lookup returns, so this field is null when the inflated layout has no
   * view with this id. The same holds for iconAwareness, iconChevron and textAwareness.
   */
  @Nullable
  public final LinearLayout buttonAwarenessContainer;

  @Nullable
  public final AppCompatImageView iconAwareness;

  @Nullable
  public final AppCompatImageView iconChevron;

  @NonNull
  public final ImageView imagePoster;

  @Nullable
  public final AppCompatTextView textAwareness;

  @NonNull
  public final TextView textContentExpired;

  @NonNull
  public final TextView textContentNoTicket;

  @NonNull
  public final TextView textContentRentId;

  @NonNull
  public final TextView textContentRented;

  @NonNull
  public final TextView textContentTitle;

  @NonNull
  public final LinearLayout textInfoContainer;

  private ItemEventPurchaseHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayActionButton actionButton, @NonNull ImageView badgeNew,
      @NonNull ImageView btnMenu, @Nullable LinearLayout buttonAwarenessContainer,
      @Nullable AppCompatImageView iconAwareness, @Nullable AppCompatImageView iconChevron,
      @NonNull ImageView imagePoster, @Nullable AppCompatTextView textAwareness,
      @NonNull TextView textContentExpired, @NonNull TextView textContentNoTicket,
      @NonNull TextView textContentRentId, @NonNull TextView textContentRented,
      @NonNull TextView textContentTitle, @NonNull LinearLayout textInfoContainer) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.badgeNew = badgeNew;
    this.btnMenu = btnMenu;
    this.buttonAwarenessContainer = buttonAwarenessContainer;
    this.iconAwareness = iconAwareness;
    this.iconChevron = iconChevron;
    this.imagePoster = imagePoster;
    this.textAwareness = textAwareness;
    this.textContentExpired = textContentExpired;
    this.textContentNoTicket = textContentNoTicket;
    this.textContentRentId = textContentRentId;
    this.textContentRented = textContentRented;
    this.textContentTitle = textContentTitle;
    this.textInfoContainer = textInfoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEventPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEventPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent while leaving it detached. With parent null, no params are derived.
    View root = inflater.inflate(R.layout.item_event_purchase_history, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEventPurchaseHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required one can be named in the exception.
    int id;
    // A required lookup that returns null breaks out of this block. That skips the return and
    // lands on the throw with id still set to the failed view's id.
    missingId: {
      id = R.id.actionButton;
      PlayActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.badgeNew;
      ImageView badgeNew = ViewBindings.findChildViewById(rootView, id);
      if (badgeNew == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      // This lookup, and those for iconAwareness, iconChevron and textAwareness, has no null
      // check. A missing optional view is passed on as null instead of aborting the bind.
      id = R.id.buttonAwarenessContainer;
      LinearLayout buttonAwarenessContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iconAwareness;
      AppCompatImageView iconAwareness = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iconChevron;
      AppCompatImageView iconChevron = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.textAwareness;
      AppCompatTextView textAwareness = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textContentExpired;
      TextView textContentExpired = ViewBindings.findChildViewById(rootView, id);
      if (textContentExpired == null) {
        break missingId;
      }

      id = R.id.textContentNoTicket;
      TextView textContentNoTicket = ViewBindings.findChildViewById(rootView, id);
      if (textContentNoTicket == null) {
        break missingId;
      }

      id = R.id.textContentRentId;
      TextView textContentRentId = ViewBindings.findChildViewById(rootView, id);
      if (textContentRentId == null) {
        break missingId;
      }

      id = R.id.textContentRented;
      TextView textContentRented = ViewBindings.findChildViewById(rootView, id);
      if (textContentRented == null) {
        break missingId;
      }

      id = R.id.textContentTitle;
      TextView textContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textContentTitle == null) {
        break missingId;
      }

      id = R.id.textInfoContainer;
      LinearLayout textInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (textInfoContainer == null) {
        break missingId;
      }

      // Reaching here means all ten required views were found. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ItemEventPurchaseHistoryBinding((ConstraintLayout) rootView, actionButton,
          badgeNew, btnMenu, buttonAwarenessContainer, iconAwareness, iconChevron, imagePoster,
          textAwareness, textContentExpired, textContentNoTicket, textContentRentId,
          textContentRented, textContentTitle, textInfoContainer);
    }
    // Example: if textContentRentId is absent, id still equals R.id.textContentRentId.
    // getResourceName then yields a name ending in ":id/textContentRentId", and the message is
    // "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
