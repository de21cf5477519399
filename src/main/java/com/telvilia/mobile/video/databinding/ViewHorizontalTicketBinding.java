/*
 * Gives typed access to a horizontal ticket's eight required children: a deletion checkbox, a
 * divider image, four text views and two constraint containers. inflate adds the layout's views
 * directly into the supplied parent and binds that parent, so the parent becomes the root and must
 * hold those children. bind looks each child up in a fixed order and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ViewHorizontalTicketBinding implements ViewBinding {
  /**
   * Typed as plain View rather than a layout class, since bind keeps whatever view it is given,
   * including the parent passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCheckBox cbDeletion;

  @NonNull
  public final AppCompatImageView dividerLine;

  @NonNull
  public final AppCompatTextView textAction;

  @NonNull
  public final AppCompatTextView textTicketId;

  @NonNull
  public final AppCompatTextView textTicketSeat;

  @NonNull
  public final AppCompatTextView textVenue;

  @NonNull
  public final ConstraintLayout ticketFixedContainer;

  @NonNull
  public final ConstraintLayout ticketInfoContainer;

  private ViewHorizontalTicketBinding(@NonNull View rootView,
      @NonNull MaterialCheckBox cbDeletion, @NonNull AppCompatImageView dividerLine,
      @NonNull AppCompatTextView textAction, @NonNull AppCompatTextView textTicketId,
      @NonNull AppCompatTextView textTicketSeat, @NonNull AppCompatTextView textVenue,
      @NonNull ConstraintLayout ticketFixedContainer,
      @NonNull ConstraintLayout ticketInfoContainer) {
    this.rootView = rootView;
    this.cbDeletion = cbDeletion;
    this.dividerLine = dividerLine;
    this.textAction = textAction;
    this.textTicketId = textTicketId;
    this.textTicketSeat = textTicketSeat;
    this.textVenue = textVenue;
    this.ticketFixedContainer = ticketFixedContainer;
    this.ticketInfoContainer = ticketInfoContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalTicketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The order matters only for error reporting. If cbDeletion is present but dividerLine and
      // textVenue are missing, the message names dividerLine.
      id = R.id.cbDeletion;
      MaterialCheckBox cbDeletion = ViewBindings.findChildViewById(rootView, id);
      if (cbDeletion == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      AppCompatImageView dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.textAction;
      AppCompatTextView textAction = ViewBindings.findChildViewById(rootView, id);
      if (textAction == null) {
        break missingId;
      }

      id = R.id.textTicketId;
      AppCompatTextView textTicketId = ViewBindings.findChildViewById(rootView, id);
      if (textTicketId == null) {
        break missingId;
      }

      id = R.id.textTicketSeat;
      AppCompatTextView textTicketSeat = ViewBindings.findChildViewById(rootView, id);
      if (textTicketSeat == null) {
        break missingId;
      }

      id = R.id.textVenue;
      AppCompatTextView textVenue = ViewBindings.findChildViewById(rootView, id);
      if (textVenue == null) {
        break missingId;
      }

      id = R.id.ticketFixedContainer;
      // Both containers are found anywhere below the root, not only as direct children, because
      // each child's subtree is searched.
      ConstraintLayout ticketFixedContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketFixedContainer == null) {
        break missingId;
      }

      id = R.id.ticketInfoContainer;
      ConstraintLayout ticketInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfoContainer == null) {
        break missingId;
      }

      // Every reference reaching this constructor has passed its null check, which is what lets
      // all the fields carry @NonNull.
      return new ViewHorizontalTicketBinding(rootView, cbDeletion, dividerLine, textAction,
          textTicketId, textTicketSeat, textVenue, ticketFixedContainer, ticketInfoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewHorizontalTicketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check is needed because @NonNull is not enforced at run time. A null parent is
    // rejected with the message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This call attaches the inflated views to parent. Inflating twice into one parent therefore
    // adds a second copy, and bind then resolves each id to the first match in child order.
    inflater.inflate(R.layout.view_horizontal_ticket, parent);
    return bind(parent);
  }
}
