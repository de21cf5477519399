/*
 * Binds the ticket layout: a ConstraintLayout root with 25 required children, among them cards,
 * frames, images and text views. inflate builds the tree from the layout resource and passes the
 * root to bind, which resolves each child by id in a fixed order and hands all of them to the
 * private constructor. A missing child aborts binding with an exception naming that id, so a
 * returned instance never carries a null view. Callers reach the views through the public final
 * fields; the class holds no other state.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ViewTicketShapeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a bind lookup by the id of
   * the same name, and bind never passes null.
   */
  @NonNull
  public final FrameLayout badgeOfflineContainer;

  /**
   * Declared as AppCompatTextView, so the layout element with this id must be that class or a
   * subclass; the generic result of findChildViewById is cast on assignment, and a mismatched type
   * throws ClassCastException in bind.
   */
  @NonNull
  public final AppCompatTextView btnViewLarge;

  @NonNull
  public final CardView cvBarcode;

  @NonNull
  public final CardView cvTicketDetails;

  @NonNull
  public final FrameLayout frameFooter;

  /**
   * Typed as plain ImageView, unlike the AppCompatImageView fields, so any ImageView subclass in
   * the layout satisfies it.
   */
  @NonNull
  public final ImageView ivAwayIcon;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivBarcode;

  @NonNull
  public final AppCompatImageView ivFooterIcon;

  @NonNull
  public final ImageView ivHomeIcon;

  @NonNull
  public final AppCompatImageView ivLeagueLogo;

  @NonNull
  public final AppCompatTextView textCurrentTimeValue;

  @NonNull
  public final AppCompatTextView textGateValue;

  @NonNull
  public final AppCompatTextView textMatchTime;

  @NonNull
  public final AppCompatTextView textSeatSectionValue;

  @NonNull
  public final AppCompatTextView textTicketCode;

  @NonNull
  public final AppCompatTextView textTypeValue;

  @NonNull
  public final AppCompatTextView textVenueValue;

  @NonNull
  public final AppCompatTextView tvCurrentTimeLabel;

  @NonNull
  public final AppCompatTextView tvEventDate;

  @NonNull
  public final AppCompatTextView tvEventTitle;

  @NonNull
  public final AppCompatTextView tvGateLabel;

  @NonNull
  public final AppCompatTextView tvSeatSectionLabel;

  @NonNull
  public final AppCompatTextView tvTypeLabel;

  @NonNull
  public final AppCompatTextView tvVenueLabel;

  /**
   * Private, so bind is the only way to build an instance. The argument order must match the call
   * in bind exactly, and because many parameters share a type, a swapped pair would still compile
   * and bind the wrong view.
   */
  private ViewTicketShapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout badgeOfflineContainer, @NonNull AppCompatTextView btnViewLarge,
      @NonNull CardView cvBarcode, @NonNull CardView cvTicketDetails,
      @NonNull FrameLayout frameFooter, @NonNull ImageView ivAwayIcon,
      @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivBarcode,
      @NonNull AppCompatImageView ivFooterIcon, @NonNull ImageView ivHomeIcon,
      @NonNull AppCompatImageView ivLeagueLogo, @NonNull AppCompatTextView textCurrentTimeValue,
      @NonNull AppCompatTextView textGateValue, @NonNull AppCompatTextView textMatchTime,
      @NonNull AppCompatTextView textSeatSectionValue, @NonNull AppCompatTextView textTicketCode,
      @NonNull AppCompatTextView textTypeValue, @NonNull AppCompatTextView textVenueValue,
      @NonNull AppCompatTextView tvCurrentTimeLabel, @NonNull AppCompatTextView tvEventDate,
      @NonNull AppCompatTextView tvEventTitle, @NonNull AppCompatTextView tvGateLabel,
      @NonNull AppCompatTextView tvSeatSectionLabel, @NonNull AppCompatTextView tvTypeLabel,
      @NonNull AppCompatTextView tvVenueLabel) {
    this.rootView = rootView;
    this.badgeOfflineContainer = badgeOfflineContainer;
    this.btnViewLarge = btnViewLarge;
    this.cvBarcode = cvBarcode;
    this.cvTicketDetails = cvTicketDetails;
    this.frameFooter = frameFooter;
    this.ivAwayIcon = ivAwayIcon;
    this.ivBackground = ivBackground;
    this.ivBarcode = ivBarcode;
    this.ivFooterIcon = ivFooterIcon;
    this.ivHomeIcon = ivHomeIcon;
    this.ivLeagueLogo = ivLeagueLogo;
    this.textCurrentTimeValue = textCurrentTimeValue;
    this.textGateValue = textGateValue;
    this.textMatchTime = textMatchTime;
    this.textSeatSectionValue = textSeatSectionValue;
    this.textTicketCode = textTicketCode;
    this.textTypeValue = textTypeValue;
    this.textVenueValue = textVenueValue;
    this.tvCurrentTimeLabel = tvCurrentTimeLabel;
    this.tvEventDate = tvEventDate;
    this.tvEventTitle = tvEventTitle;
    this.tvGateLabel = tvGateLabel;
    this.tvSeatSectionLabel = tvSeatSectionLabel;
    this.tvTypeLabel = tvTypeLabel;
    this.tvVenueLabel = tvVenueLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that was passed to bind; for an instance made by inflate it is the
    // freshly inflated view.
    return rootView;
  }

  @NonNull
  public static ViewTicketShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTicketShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_ticket_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a child is missing the root is already added to parent when
    // the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a ConstraintLayout, not only one produced by inflate.
   */
  @NonNull
  public static ViewTicketShapeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    // A successful pass ends with the return inside the block, so the code after the block runs
    // only after a break.
    missingId: {
      // Lookups run in constructor-parameter order. If badgeOfflineContainer and btnViewLarge are
      // present but cvBarcode and tvVenueLabel are both absent, the break at cvBarcode leaves id
      // equal to R.id.cvBarcode, and tvVenueLabel is never checked.
      id = R.id.badgeOfflineContainer;
      FrameLayout badgeOfflineContainer = ViewBindings.findChildViewById(rootView, id);
      if (badgeOfflineContainer == null) {
        break missingId;
      }

      id = R.id.btnViewLarge;
      AppCompatTextView btnViewLarge = ViewBindings.findChildViewById(rootView, id);
      if (btnViewLarge == null) {
        break missingId;
      }

      id = R.id.cvBarcode;
      CardView cvBarcode = ViewBindings.findChildViewById(rootView, id);
      if (cvBarcode == null) {
        break missingId;
      }

      id = R.id.cvTicketDetails;
      CardView cvTicketDetails = ViewBindings.findChildViewById(rootView, id);
      if (cvTicketDetails == null) {
        break missingId;
      }

      id = R.id.frameFooter;
      FrameLayout frameFooter = ViewBindings.findChildViewById(rootView, id);
      if (frameFooter == null) {
        break missingId;
      }

      id = R.id.ivAwayIcon;
      ImageView ivAwayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayIcon == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBarcode;
      AppCompatImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.ivFooterIcon;
      AppCompatImageView ivFooterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFooterIcon == null) {
        break missingId;
      }

      id = R.id.ivHomeIcon;
      ImageView ivHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeIcon == null) {
        break missingId;
      }

      id = R.id.ivLeagueLogo;
      AppCompatImageView ivLeagueLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLeagueLogo == null) {
        break missingId;
      }

      id = R.id.textCurrentTimeValue;
      AppCompatTextView textCurrentTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentTimeValue == null) {
        break missingId;
      }

      id = R.id.textGateValue;
      AppCompatTextView textGateValue = ViewBindings.findChildViewById(rootView, id);
      if (textGateValue == null) {
        break missingId;
      }

      id = R.id.textMatchTime;
      AppCompatTextView textMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (textMatchTime == null) {
        break missingId;
      }

      id = R.id.textSeatSectionValue;
      AppCompatTextView textSeatSectionValue = ViewBindings.findChildViewById(rootView, id);
      if (textSeatSectionValue == null) {
        break missingId;
      }

      id = R.id.textTicketCode;
      AppCompatTextView textTicketCode = ViewBindings.findChildViewById(rootView, id);
      if (textTicketCode == null) {
        break missingId;
      }

      id = R.id.textTypeValue;
      AppCompatTextView textTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (textTypeValue == null) {
        break missingId;
      }

      id = R.id.textVenueValue;
      AppCompatTextView textVenueValue = ViewBindings.findChildViewById(rootView, id);
      if (textVenueValue == null) {
        break missingId;
      }

      id = R.id.tvCurrentTimeLabel;
      AppCompatTextView tvCurrentTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTimeLabel == null) {
        break missingId;
      }

      id = R.id.tvEventDate;
      AppCompatTextView tvEventDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDate == null) {
        break missingId;
      }

      id = R.id.tvEventTitle;
      AppCompatTextView tvEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEventTitle == null) {
        break missingId;
      }

      id = R.id.tvGateLabel;
      AppCompatTextView tvGateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGateLabel == null) {
        break missingId;
      }

      id = R.id.tvSeatSectionLabel;
      AppCompatTextView tvSeatSectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSeatSectionLabel == null) {
        break missingId;
      }

      id = R.id.tvTypeLabel;
      AppCompatTextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      id = R.id.tvVenueLabel;
      AppCompatTextView tvVenueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVenueLabel == null) {
        break missingId;
      }

      // The root is cast only here, after all 25 lookups. With a wrong root type and a missing
      // child, the missing-id exception is thrown first; with every child present, a wrong root
      // type throws ClassCastException.
      return new ViewTicketShapeBinding((ConstraintLayout) rootView, badgeOfflineContainer,
          btnViewLarge, cvBarcode, cvTicketDetails, frameFooter, ivAwayIcon, ivBackground, ivBarcode,
          ivFooterIcon, ivHomeIcon, ivLeagueLogo, textCurrentTimeValue, textGateValue, textMatchTime,
          textSeatSectionValue, textTicketCode, textTypeValue, textVenueValue, tvCurrentTimeLabel,
          tvEventDate, tvEventTitle, tvGateLabel, tvSeatSectionLabel, tvTypeLabel, tvVenueLabel);
    }
    // Yields a package:id/name string, for example one ending in id/tvGateLabel when that view is
    // missing; an id unknown to these Resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
