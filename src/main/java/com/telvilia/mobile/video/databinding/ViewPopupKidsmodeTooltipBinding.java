/*
 * Binds a kids mode tooltip made of a pointer image and a guide text under a ConstraintLayout
 * root. Inflation leaves the view unattached unless attaching is requested. bind resolves the two
 * children before casting the root.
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

public final class ViewPopupKidsmodeTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgPointer;

  @NonNull
  public final TextView txtGuide;

  private ViewPopupKidsmodeTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgPointer, @NonNull TextView txtGuide) {
    this.rootView = rootView;
    this.imgPointer = imgPointer;
    this.txtGuide = txtGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupKidsmodeTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root has no container layout params until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupKidsmodeTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. If attachToParent is true, parent must be non-null,
    // or addView throws.
    View root = inflater.inflate(R.layout.view_popup_kidsmode_tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupKidsmodeTooltipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // imgPointer is checked first, so a root missing both children reports imgPointer.
      id = R.id.imgPointer;
      ImageView imgPointer = ViewBindings.findChildViewById(rootView, id);
      if (imgPointer == null) {
        break missingId;
      }

      id = R.id.txtGuide;
      TextView txtGuide = ViewBindings.findChildViewById(rootView, id);
      if (txtGuide == null) {
        break missingId;
      }

      // The cast is the last step, so a root that is not a ConstraintLayout but has both children
      // fails here with ClassCastException.
      return new ViewPopupKidsmodeTooltipBinding((ConstraintLayout) rootView, imgPointer, txtGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
