package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * Binds the item_ticket_list layout to typed final fields under a ConstraintLayout root: a
 * view-ticket text, a divider, a background image, a remove checkbox and three info texts. inflate
 * creates the layout and hands its root to bind. bind finds seven children by id in a fixed order
 * and constructs the binding only if all exist; otherwise it throws an exception that names the
 * first missing id.
 */
public final class ItemTicketListBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; it is the same view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnViewTicket;

  @NonNull
  public final AppCompatImageView divider;

  @NonNull
  public final AppCompatImageView ivBackground;

  /**
   * Typed as CheckBox, so the view with this id in the layout must be a CheckBox or a subclass for
   * bind to return it.
   */
  @NonNull
  public final CheckBox remove;

  @NonNull
  public final AppCompatTextView textSeatInfo;

  @NonNull
  public final AppCompatTextView textTicketNo;

  @NonNull
  public final AppCompatTextView textVenueInfo;

  private ItemTicketListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnViewTicket, @NonNull AppCompatImageView divider,
      @NonNull AppCompatImageView ivBackground, @NonNull CheckBox remove,
      @NonNull AppCompatTextView textSeatInfo, @NonNull AppCompatTextView textTicketNo,
      @NonNull AppCompatTextView textVenueInfo) {
    this.rootView = rootView;
    this.btnViewTicket = btnViewTicket;
    this.divider = divider;
    this.ivBackground = ivBackground;
    this.remove = remove;
    this.textSeatInfo = textSeatInfo;
    this.textTicketNo = textTicketNo;
    this.textVenueInfo = textVenueInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent while passing false gives the root matching layout params without
    // attaching it. The flag then controls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_ticket_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketListBinding bind(@NonNull View rootView) {
    int id;
    // Every check below breaks out on null with id still set. For example, a layout that lacks
    // only textTicketNo passes the first five checks and then reports textTicketNo.
    missingId: {
      id = R.id.btnViewTicket;
      AppCompatTextView btnViewTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTicket == null) {
        break missingId;
      }

      id = R.id.divider;
      AppCompatImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.remove;
      CheckBox remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.textSeatInfo;
      AppCompatTextView textSeatInfo = ViewBindings.findChildViewById(rootView, id);
      if (textSeatInfo == null) {
        break missingId;
      }

      id = R.id.textTicketNo;
      AppCompatTextView textTicketNo = ViewBindings.findChildViewById(rootView, id);
      if (textTicketNo == null) {
        break missingId;
      }

      id = R.id.textVenueInfo;
      AppCompatTextView textVenueInfo = ViewBindings.findChildViewById(rootView, id);
      if (textVenueInfo == null) {
        break missingId;
      }

      // Requires the layout's root to be a ConstraintLayout; the cast throws ClassCastException
      // for any other root type.
      return new ItemTicketListBinding((ConstraintLayout) rootView, btnViewTicket, divider,
          ivBackground, remove, textSeatInfo, textTicketNo, textVenueInfo);
    }
    // getResourceName converts the stored id into its full package:type/name string for the
    // message. It throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
