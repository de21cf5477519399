/*
 * Binds a purchase tooltip whose LinearLayout root contains a close button, an image and a message
 * text. Both inflate overloads end by calling bind on the newly inflated root. The parent is used
 * only for layout params unless attachToParent asks for addView.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ViewPopupMypurchaseTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView message;

  private ViewPopupMypurchaseTooltipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnClose, @NonNull ImageView image,
      @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.image = image;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupMypurchaseTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add the root somewhere
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupMypurchaseTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the tooltip's own root. If attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_popup_mypurchase_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupMypurchaseTooltipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // Lookup order is btnClose, image, message, and only the first missing id reaches the
      // exception message.
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // This id and the message id below are read from com.karumi.dexter.R rather than the app's R
      // class.
      id = com.karumi.dexter.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Casting after the lookups means a missing child is reported before a wrong root type would
      // raise ClassCastException.
      return new ViewPopupMypurchaseTooltipBinding((LinearLayout) rootView, btnClose, image,
          message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
