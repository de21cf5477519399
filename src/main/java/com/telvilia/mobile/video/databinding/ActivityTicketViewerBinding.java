/*
 * Holds the four required views of the ticket viewer layout: a barcode image, a ticket number
 * text, a toolbar and the included top action bar. inflate builds the tree and delegates to bind,
 * which looks the children up in order. It either returns a holder or throws a
 * NullPointerException naming the first child not found.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ActivityTicketViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBarcode;

  @NonNull
  public final AppCompatTextView textTicketNo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TopActionBarRightActionOnlyBinding topActionBar;

  private ActivityTicketViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBarcode, @NonNull AppCompatTextView textTicketNo,
      @NonNull Toolbar toolbar, @NonNull TopActionBarRightActionOnlyBinding topActionBar) {
    this.rootView = rootView;
    this.ivBarcode = ivBarcode;
    this.textTicketNo = textTicketNo;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTicketViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTicketViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout parameters while leaving
    // attachment to the explicit addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_ticket_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTicketViewerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and the first null one breaks to the throw below, so a layout
    // missing both ivBarcode and toolbar reports only ivBarcode.
    missingId: {
      id = R.id.ivBarcode;
      AppCompatImageView ivBarcode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarcode == null) {
        break missingId;
      }

      id = R.id.textTicketNo;
      AppCompatTextView textTicketNo = ViewBindings.findChildViewById(rootView, id);
      if (textTicketNo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topActionBar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      // Only the include's root is found here; TopActionBarRightActionOnlyBinding.bind turns it
      // into the nested binding stored in topActionBar.
      TopActionBarRightActionOnlyBinding binding_topActionBar = TopActionBarRightActionOnlyBinding.bind(topActionBar);

      return new ActivityTicketViewerBinding((ConstraintLayout) rootView, ivBarcode, textTicketNo,
          toolbar, binding_topActionBar);
    }
    // getResourceName gives the package-qualified name of the absent id, so the message names a
    // resource instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
