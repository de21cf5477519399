/*
 * Binds the purchase tooltip popup layout. inflate builds the view tree from the layout resource
 * and passes its root to bind, which finds the image and message children by id and keeps them,
 * with the root, in an immutable holder. bind throws as soon as a required child is absent, so
 * every field of a returned instance is non-null.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.karumi.dexter.R;

public final class ViewPopupPurchaseTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView message;

  private ViewPopupPurchaseTooltipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupPurchaseTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupPurchaseTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the parent supply layout params while the
    // flag alone decides attachment; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(com.telvilia.mobile.play.R.layout.view_popup_purchase_tooltip,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupPurchaseTooltipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ViewPopupPurchaseTooltipBinding((LinearLayout) rootView, image, message);
    }
    // Reached only through a break, when id still holds the id whose lookup failed; the resource
    // name comes back in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
