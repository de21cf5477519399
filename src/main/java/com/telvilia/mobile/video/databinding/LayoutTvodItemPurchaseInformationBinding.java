/*
 * Wraps a purchase information layout with a ConstraintLayout root and exposes its divider, poster
 * image and three text views as typed fields. Both inflate overloads build the view tree detached
 * from any parent, optionally add it, and hand it to bind. bind looks up each child by id and
 * builds the instance, so a binding exists only when every listed view was found.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutTvodItemPurchaseInformationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView metadataText;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final TextView rentalInfoText;

  @NonNull
  public final TextView titleText;

  private LayoutTvodItemPurchaseInformationBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull TextView metadataText, @NonNull ImageView posterImage,
      @NonNull TextView rentalInfoText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.metadataText = metadataText;
    this.posterImage = posterImage;
    this.rentalInfoText = rentalInfoText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTvodItemPurchaseInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTvodItemPurchaseInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets it supply layout parameters, while the
    // attach step is left to the explicit addView below; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_tvod_item_purchase_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTvodItemPurchaseInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be named in the error.
    int id;
    // Lookups run in field order and stop at the first miss: if dividerView is found but
    // metadataText is not, id still holds R.id.metadataText, so the error names that view and the
    // last three are never searched.
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.metadataText;
      TextView metadataText = ViewBindings.findChildViewById(rootView, id);
      if (metadataText == null) {
        break missingId;
      }

      id = R.id.posterImage;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.rentalInfoText;
      TextView rentalInfoText = ViewBindings.findChildViewById(rootView, id);
      if (rentalInfoText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new LayoutTvodItemPurchaseInformationBinding((ConstraintLayout) rootView, dividerView,
          metadataText, posterImage, rentalInfoText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
