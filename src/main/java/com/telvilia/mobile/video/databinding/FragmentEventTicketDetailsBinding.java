/*
 * Wraps the ticket-details screen layout so callers reach its views through typed final fields
 * instead of repeated ID lookups. Either inflate overload builds the view tree from
 * R.layout.fragment_event_ticket_details and hands it to bind. bind finds the twenty required
 * child views by ID, in declaration order, and passes them to the private constructor. A binding
 * therefore exists only when every view was found; otherwise bind throws before any instance is
 * made. The object holds no state beyond the view references, which stay tied to the one inflated
 * tree.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.PlayActionButton;

public final class FragmentEventTicketDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind requires it to be a ConstraintLayout, and every other view is
   * searched for beneath it. It is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This Barrier and the Guideline fields below are ConstraintLayout helper widgets that position
   * other views and draw nothing themselves. They are still required, so removing one from the
   * layout makes bind fail.
   */
  @NonNull
  public final Barrier barrierCta;

  @NonNull
  public final PlayActionButton buttonCheckDetails;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final PlayActionButton buttonCta;

  @NonNull
  public final LinearLayout containerTicketDetails;

  @NonNull
  public final View dividerView;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Barrier posterBarrier;

  @NonNull
  public final ImageView posterImageFirst;

  @NonNull
  public final ImageView posterImageLast;

  @NonNull
  public final ImageView posterImageMid;

  @NonNull
  public final View posterLastOverlay;

  @NonNull
  public final AppCompatTextView textCancellationDate;

  @NonNull
  public final AppCompatTextView textContentTitle;

  @NonNull
  public final AppCompatTextView textMatchDate;

  @NonNull
  public final AppCompatTextView textPurchaseCount;

  @NonNull
  public final AppCompatTextView textPurchaseDate;

  @NonNull
  public final AppCompatTextView textPurchaseId;

  @NonNull
  public final AppCompatTextView textVenue;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup returned a view; all fields are thus non-null for the binding's lifetime.
   */
  private FragmentEventTicketDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCta, @NonNull PlayActionButton buttonCheckDetails,
      @NonNull ImageButton buttonClose, @NonNull PlayActionButton buttonCta,
      @NonNull LinearLayout containerTicketDetails, @NonNull View dividerView,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Barrier posterBarrier, @NonNull ImageView posterImageFirst,
      @NonNull ImageView posterImageLast, @NonNull ImageView posterImageMid,
      @NonNull View posterLastOverlay, @NonNull AppCompatTextView textCancellationDate,
      @NonNull AppCompatTextView textContentTitle, @NonNull AppCompatTextView textMatchDate,
      @NonNull AppCompatTextView textPurchaseCount, @NonNull AppCompatTextView textPurchaseDate,
      @NonNull AppCompatTextView textPurchaseId, @NonNull AppCompatTextView textVenue) {
    this.rootView = rootView;
    this.barrierCta = barrierCta;
    this.buttonCheckDetails = buttonCheckDetails;
    this.buttonClose = buttonClose;
    this.buttonCta = buttonCta;
    this.containerTicketDetails = containerTicketDetails;
    this.dividerView = dividerView;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.posterBarrier = posterBarrier;
    this.posterImageFirst = posterImageFirst;
    this.posterImageLast = posterImageLast;
    this.posterImageMid = posterImageMid;
    this.posterLastOverlay = posterLastOverlay;
    this.textCancellationDate = textCancellationDate;
    this.textContentTitle = textContentTitle;
    this.textMatchDate = textMatchDate;
    this.textPurchaseCount = textPurchaseCount;
    this.textPurchaseDate = textPurchaseDate;
    this.textPurchaseId = textPurchaseId;
    this.textVenue = textVenue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument inflate with a null parent and attachToParent false, so the
   * root receives no layout params from any container and is left unattached.
   */
  @NonNull
  public static FragmentEventTicketDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventTicketDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always false here and handled below, so bind receives the layout root rather than the
    // parent the inflater would otherwise return.
    View root = inflater.inflate(R.layout.fragment_event_ticket_details, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; with a null parent this line throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attachment, so a lookup failure in bind leaves the root already added
    // to the parent.
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout, for example one handed to a
   * fragment. It returns a fully populated binding or throws; it never returns null or a partial
   * result.
   */
  @NonNull
  public static FragmentEventTicketDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below with a
    // single break, while a successful pass returns from inside the block and never reaches it.
    missingId: {
      // id is updated before each lookup, so when a break fires it still holds the ID of the view
      // that was not found; keep this assignment ahead of its findChildViewById call if the order
      // changes.
      id = R.id.barrierCta;
      Barrier barrierCta = ViewBindings.findChildViewById(rootView, id);
      if (barrierCta == null) {
        break missingId;
      }

      id = R.id.buttonCheckDetails;
      PlayActionButton buttonCheckDetails = ViewBindings.findChildViewById(rootView, id);
      if (buttonCheckDetails == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonCta;
      PlayActionButton buttonCta = ViewBindings.findChildViewById(rootView, id);
      if (buttonCta == null) {
        break missingId;
      }

      id = R.id.containerTicketDetails;
      LinearLayout containerTicketDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerTicketDetails == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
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

      id = R.id.posterBarrier;
      Barrier posterBarrier = ViewBindings.findChildViewById(rootView, id);
      if (posterBarrier == null) {
        break missingId;
      }

      id = R.id.posterImageFirst;
      ImageView posterImageFirst = ViewBindings.findChildViewById(rootView, id);
      if (posterImageFirst == null) {
        break missingId;
      }

      id = R.id.posterImageLast;
      ImageView posterImageLast = ViewBindings.findChildViewById(rootView, id);
      if (posterImageLast == null) {
        break missingId;
      }

      id = R.id.posterImageMid;
      ImageView posterImageMid = ViewBindings.findChildViewById(rootView, id);
      if (posterImageMid == null) {
        break missingId;
      }

      id = R.id.posterLastOverlay;
      View posterLastOverlay = ViewBindings.findChildViewById(rootView, id);
      if (posterLastOverlay == null) {
        break missingId;
      }

      id = R.id.textCancellationDate;
      AppCompatTextView textCancellationDate = ViewBindings.findChildViewById(rootView, id);
      if (textCancellationDate == null) {
        break missingId;
      }

      id = R.id.textContentTitle;
      AppCompatTextView textContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (textContentTitle == null) {
        break missingId;
      }

      id = R.id.textMatchDate;
      AppCompatTextView textMatchDate = ViewBindings.findChildViewById(rootView, id);
      if (textMatchDate == null) {
        break missingId;
      }

      id = R.id.textPurchaseCount;
      AppCompatTextView textPurchaseCount = ViewBindings.findChildViewById(rootView, id);
      if (textPurchaseCount == null) {
        break missingId;
      }

      id = R.id.textPurchaseDate;
      AppCompatTextView textPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (textPurchaseDate == null) {
        break missingId;
      }

      id = R.id.textPurchaseId;
      AppCompatTextView textPurchaseId = ViewBindings.findChildViewById(rootView, id);
      if (textPurchaseId == null) {
        break missingId;
      }

      id = R.id.textVenue;
      AppCompatTextView textVenue = ViewBindings.findChildViewById(rootView, id);
      if (textVenue == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all child lookups have already succeeded.
      return new FragmentEventTicketDetailsBinding((ConstraintLayout) rootView, barrierCta,
          buttonCheckDetails, buttonClose, buttonCta, containerTicketDetails, dividerView,
          guidelineLeft, guidelineRight, posterBarrier, posterImageFirst, posterImageLast,
          posterImageMid, posterLastOverlay, textCancellationDate, textContentTitle, textMatchDate,
          textPurchaseCount, textPurchaseDate, textPurchaseId, textVenue);
    }
    // getResourceName gives the package:type/entry form, so if only textVenue were absent the
    // message would end with :id/textVenue after the resource package. A NullPointerException is
    // thrown rather than returning null, matching the non-null contract of bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
