/*
 * Binds the two widgets of layout_live_toolbar, an ImageView and a CpgCastButton, to final fields.
 * inflate creates the layout, optionally adds it to a parent by hand, and then hands its root to
 * bind. bind looks up both ids and either builds the holder or throws, naming the first absent id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.cast.views.CpgCastButton;

public final class LayoutLiveToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView buttonBack;

  @NonNull
  public final CpgCastButton iconCast;

  private LayoutLiveToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView buttonBack, @NonNull CpgCastButton iconCast) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.iconCast = iconCast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides LayoutParams here; when attachToParent is true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_live_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveToolbarBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the error path below can report which of the two lookups
    // failed.
    int id;
    missingId: {
      id = R.id.buttonBack;
      ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.iconCast;
      CpgCastButton iconCast = ViewBindings.findChildViewById(rootView, id);
      if (iconCast == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast requires the layout root to be a
      // ConstraintLayout.
      return new LayoutLiveToolbarBinding((ConstraintLayout) rootView, buttonBack, iconCast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
