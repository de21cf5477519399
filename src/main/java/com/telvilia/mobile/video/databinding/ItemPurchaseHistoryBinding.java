/*
 * Binds a list row whose ConstraintLayout root holds fifteen child views of mixed types: plain
 * ImageView and TextView, AppCompat image and text views, a ConstraintLayout Barrier, a bare View
 * and the project's PlayActionButton. bind looks up each child in a fixed order and throws on the
 * first one missing. Both inflate overloads inflate the row unattached, optionally add it to a
 * parent, and then call bind. Every field of a returned binding therefore holds a found view.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.PlayActionButton;

public final class ItemPurchaseHistoryBinding implements ViewBinding {
  /**
   * The row's root view; bind fills it by casting the passed view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as PlayActionButton, so the view with this ID must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PlayActionButton actionButton;

  @NonNull
  public final ImageView badgeNew;

  /**
   * A Barrier is a ConstraintLayout helper view; it is found and bound like any other child.
   */
  @NonNull
  public final Barrier barrierExpired;

  @NonNull
  public final ImageView btnMenu;

  /**
   * Declared as plain View, so a view of any type carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View buttonAwarenessContainer;

  @NonNull
  public final AppCompatImageView iconAwareness;

  @NonNull
  public final AppCompatImageView iconChevron;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final AppCompatTextView textAwareness;

  @NonNull
  public final TextView textContentExpired;

  @NonNull
  public final TextView textContentPrice;

  @NonNull
  public final TextView textContentRefund;

  @NonNull
  public final TextView textContentRentId;

  @NonNull
  public final TextView textContentRented;

  @NonNull
  public final TextView textContentTitle;

  /**
   * Private, so only bind creates instances, and only after every lookup has succeeded.
   */
  private ItemPurchaseHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayActionButton actionButton, @NonNull ImageView badgeNew,
      @NonNull Barrier barrierExpired, @NonNull ImageView btnMenu,
      @NonNull View buttonAwarenessContainer, @NonNull AppCompatImageView iconAwareness,
      @NonNull AppCompatImageView iconChevron, @NonNull ImageView imagePoster,
      @NonNull AppCompatTextView textAwareness, @NonNull TextView textContentExpired,
      @NonNull TextView textContentPrice, @NonNull TextView textContentRefund,
      @NonNull TextView textContentRentId, @NonNull TextView textContentRented,
      @NonNull TextView textContentTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.badgeNew = badgeNew;
    this.barrierExpired = barrierExpired;
    this.btnMenu = btnMenu;
    this.buttonAwarenessContainer = buttonAwarenessContainer;
    this.iconAwareness = iconAwareness;
    this.iconChevron = iconChevron;
    this.imagePoster = imagePoster;
    this.textAwareness = textAwareness;
    this.textContentExpired = textContentExpired;
    this.textContentPrice = textContentPrice;
    this.textContentRefund = textContentRefund;
    this.textContentRentId = textContentRentId;
    this.textContentRented = textContentRented;
    this.textContentTitle = textContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPurchaseHistoryBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    // Each check sets id before searching, so a break leaves id on the missing view; with the
    // first thirteen found and textContentRented absent, the exception names
    // R.id.textContentRented.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById searches the root's descendants, and its generic result is cast to the
      // declared type at this assignment.
      PlayActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.badgeNew;
      ImageView badgeNew = ViewBindings.findChildViewById(rootView, id);
      if (badgeNew == null) {
        break missingId;
      }

      id = R.id.barrierExpired;
      // The Barrier is looked up by ID like the visible children, and a missing one stops binding
      // the same way.
      Barrier barrierExpired = ViewBindings.findChildViewById(rootView, id);
      if (barrierExpired == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.buttonAwarenessContainer;
      // Any view type passes this lookup, because only the ID is checked.
      View buttonAwarenessContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonAwarenessContainer == null) {
        break missingId;
      }

      id = R.id.iconAwareness;
      AppCompatImageView iconAwareness = ViewBindings.findChildViewById(rootView, id);
      if (iconAwareness == null) {
        break missingId;
      }

      id = R.id.iconChevron;
      AppCompatImageView iconChevron = ViewBindings.findChildViewById(rootView, id);
      if (iconChevron == null) {
        break missingId;
      }

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.textAwareness;
      AppCompatTextView textAwareness = ViewBindings.findChildViewById(rootView, id);
      if (textAwareness == null) {
        break missingId;
      }

      id = R.id.textContentExpired;
      TextView textContentExpired = ViewBindings.findChildViewById(rootView, id);
      if (textContentExpired == null) {
        break missingId;
      }

      id = R.id.textContentPrice;
      TextView textContentPrice = ViewBindings.findChildViewById(rootView, id);
      if (textContentPrice == null) {
        break missingId;
      }

      id = R.id.textContentRefund;
      TextView textContentRefund = ViewBindings.findChildViewById(rootView, id);
      if (textContentRefund == null) {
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

      // Reached only when all fifteen lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemPurchaseHistoryBinding((ConstraintLayout) rootView, actionButton, badgeNew,
          barrierExpired, btnMenu, buttonAwarenessContainer, iconAwareness, iconChevron, imagePoster,
          textAwareness, textContentExpired, textContentPrice, textContentRefund, textContentRentId,
          textContentRented, textContentTitle);
    }
    // Turns the ID of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, not as a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflation never adds the row itself; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_purchase_history, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }
}
