/*
 * Binds a downloads tooltip whose root is a LinearLayout holding a close button, an image and a
 * message. The inflate overloads inflate the layout without attaching it, add it to the parent
 * only on request, and then bind the new root. bind resolves the three children and then casts the
 * root to LinearLayout.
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

public final class ViewPopupDownloadsTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView message;

  private ViewPopupDownloadsTooltipBinding(@NonNull LinearLayout rootView,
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
  public static ViewPopupDownloadsTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupDownloadsTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the tooltip root rather than the parent. If
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_popup_downloads_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupDownloadsTooltipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The image and message ids are read from com.karumi.dexter.R, not the app's R, so these
      // lookups use the values that class holds for those names.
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

      // The LinearLayout cast comes after the lookups. A missing child is therefore reported
      // first, while a wrong root type with all children present throws ClassCastException here.
      return new ViewPopupDownloadsTooltipBinding((LinearLayout) rootView, btnClose, image,
          message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
