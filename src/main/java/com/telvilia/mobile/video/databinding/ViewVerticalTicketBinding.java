/*
 * Wraps a ticket view tree so callers reach its views through typed fields instead of repeated id
 * lookups. inflate adds the layout's views straight into the given parent and then hands that
 * parent to bind, so the parent itself becomes the root that getRoot returns. bind resolves the
 * twenty-six child ids under the root in a fixed order. It builds the binding only once all of
 * them are found, and otherwise throws naming the first absent id. Every field is final and set
 * once by the private constructor, so a binding keeps the view references found at bind time.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.download.view.TeamImageView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.Objects;

public final class ViewVerticalTicketBinding implements ViewBinding {
  /**
   * Holds the view bind received; after inflate this is the caller's parent, not a view created
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrierMatchInfo;

  @NonNull
  public final AppCompatTextView btnViewLarge;

  @NonNull
  public final CardView cvBarcode;

  @NonNull
  public final CardView cvTicketDetails;

  @NonNull
  public final AppCompatImageView divider;

  @NonNull
  public final TeamImageView ivAwayIcon;

  @NonNull
  public final AppCompatImageView ivBarcode;

  @NonNull
  public final ShapeableImageView ivFooterIcon;

  @NonNull
  public final TeamImageView ivHomeIcon;

  @NonNull
  public final AppCompatImageView ivLeagueLogo;

  @NonNull
  public final AppCompatImageView logoPartners;

  @NonNull
  public final AppCompatTextView textCurrentTimeValue;

  @NonNull
  public final AppCompatTextView textGateValue;

  @NonNull
  public final AppCompatTextView textSeatSectionValue;

  @NonNull
  public final AppCompatTextView textTicketCode;

  @NonNull
  public final AppCompatTextView textTypeValue;

  @NonNull
  public final AppCompatTextView textVenueValue;

  @NonNull
  public final ConstraintLayout ticketFixedContainer;

  @NonNull
  public final ConstraintLayout ticketInfoContainer;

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
   * Only bind calls this, and only after every lookup succeeded, which is why each argument is
   * non-null. Many parameters share a type, such as the AppCompatTextView ones, so the order here
   * must match the call in bind; swapping two would still compile but point fields at the wrong
   * views.
   */
  private ViewVerticalTicketBinding(@NonNull View rootView, @NonNull Barrier barrierMatchInfo,
      @NonNull AppCompatTextView btnViewLarge, @NonNull CardView cvBarcode,
      @NonNull CardView cvTicketDetails, @NonNull AppCompatImageView divider,
      @NonNull TeamImageView ivAwayIcon, @NonNull AppCompatImageView ivBarcode,
      @NonNull ShapeableImageView ivFooterIcon, @NonNull TeamImageView ivHomeIcon,
      @NonNull AppCompatImageView ivLeagueLogo, @NonNull AppCompatImageView logoPartners,
      @NonNull AppCompatTextView textCurrentTimeValue, @NonNull AppCompatTextView textGateValue,
      @NonNull AppCompatTextView textSeatSectionValue, @NonNull AppCompatTextView textTicketCode,
      @NonNull AppCompatTextView textTypeValue, @NonNull AppCompatTextView textVenueValue,
      @NonNull ConstraintLayout ticketFixedContainer, @NonNull ConstraintLayout ticketInfoContainer,
      @NonNull AppCompatTextView tvCurrentTimeLabel, @NonNull AppCompatTextView tvEventDate,
      @NonNull AppCompatTextView tvEventTitle, @NonNull AppCompatTextView tvGateLabel,
      @NonNull AppCompatTextView tvSeatSectionLabel, @NonNull AppCompatTextView tvTypeLabel,
      @NonNull AppCompatTextView tvVenueLabel) {
    this.rootView = rootView;
    this.barrierMatchInfo = barrierMatchInfo;
    this.btnViewLarge = btnViewLarge;
    this.cvBarcode = cvBarcode;
    this.cvTicketDetails = cvTicketDetails;
    this.divider = divider;
    this.ivAwayIcon = ivAwayIcon;
    this.ivBarcode = ivBarcode;
    this.ivFooterIcon = ivFooterIcon;
    this.ivHomeIcon = ivHomeIcon;
    this.ivLeagueLogo = ivLeagueLogo;
    this.logoPartners = logoPartners;
    this.textCurrentTimeValue = textCurrentTimeValue;
    this.textGateValue = textGateValue;
    this.textSeatSectionValue = textSeatSectionValue;
    this.textTicketCode = textTicketCode;
    this.textTypeValue = textTypeValue;
    this.textVenueValue = textVenueValue;
    this.ticketFixedContainer = ticketFixedContainer;
    this.ticketInfoContainer = ticketInfoContainer;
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerticalTicketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at once with the message "parent", before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // Because parent is non-null, this two-argument inflate attaches the inflated views to parent
    // itself, so no addView follows.
    inflater.inflate(R.layout.view_vertical_ticket, parent);
    // Binds against parent rather than the value inflate returns, so the lookups search everything
    // under parent, including any views it already held.
    return bind(parent);
  }

  @NonNull
  public static ViewVerticalTicketBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // code after the block knows which view was absent; the return inside is the only successful
    // exit. Example: if barrierMatchInfo and btnViewLarge are found but cvBarcode is not, id
    // equals R.id.cvBarcode, the exception names it, and the later ids are never checked.
    missingId: {
      id = R.id.barrierMatchInfo;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the null check.
      Barrier barrierMatchInfo = ViewBindings.findChildViewById(rootView, id);
      if (barrierMatchInfo == null) {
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

      id = R.id.divider;
      AppCompatImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAwayIcon;
      TeamImageView ivAwayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAwayIcon == null) {
        break missingId;
      }

      id = R.id.ivBarcode;
      AppCompatImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.ivFooterIcon;
      ShapeableImageView ivFooterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFooterIcon == null) {
        break missingId;
      }

      id = R.id.ivHomeIcon;
      TeamImageView ivHomeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeIcon == null) {
        break missingId;
      }

      id = R.id.ivLeagueLogo;
      AppCompatImageView ivLeagueLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLeagueLogo == null) {
        break missingId;
      }

      id = R.id.logoPartners;
      AppCompatImageView logoPartners = ViewBindings.findChildViewById(rootView, id);
      if (logoPartners == null) {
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

      id = R.id.ticketFixedContainer;
      ConstraintLayout ticketFixedContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketFixedContainer == null) {
        break missingId;
      }

      id = R.id.ticketInfoContainer;
      ConstraintLayout ticketInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfoContainer == null) {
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

      // Reached only when all 26 lookups returned non-null. rootView is kept as a plain View, so
      // no cast of the root happens here.
      return new ViewVerticalTicketBinding(rootView, barrierMatchInfo, btnViewLarge, cvBarcode,
          cvTicketDetails, divider, ivAwayIcon, ivBarcode, ivFooterIcon, ivHomeIcon, ivLeagueLogo,
          logoPartners, textCurrentTimeValue, textGateValue, textSeatSectionValue, textTicketCode,
          textTypeValue, textVenueValue, ticketFixedContainer, ticketInfoContainer,
          tvCurrentTimeLabel, tvEventDate, tvEventTitle, tvGateLabel, tvSeatSectionLabel,
          tvTypeLabel, tvVenueLabel);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message; it
    // throws Resources.NotFoundException if these resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time rather than later, when a
    // field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
