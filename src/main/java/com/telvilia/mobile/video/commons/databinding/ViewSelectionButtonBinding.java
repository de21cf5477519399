/*
 * Creates or wraps the selection button layout and keeps its root ConstraintLayout, a selection
 * indicator view and an icon. The inflate overloads create the root detached and attach it only on
 * request. bind finds both children by id before casting the root and building the holder.
 */
package com.telvilia.mobile.video.commons.databinding;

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

/**
 * 선택버튼 
 */
public final class ViewSelectionButtonBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class with R.id.selectionIndicator satisfies the lookup.
   */
  @NonNull
  public final View selectionIndicator;

  @NonNull
  public final ImageView icon;

  private ViewSelectionButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull View selectionIndicator, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.selectionIndicator = selectionIndicator;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params here. With attachToParent true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_selection_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSelectionButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selectionIndicator;
      View selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      // Looks up R.id.icon, the same id the image-and-text button binding uses for its icon.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a wrongly typed root fails with
      // ClassCastException only when both children were found.
      return new ViewSelectionButtonBinding((ConstraintLayout) rootView, selectionIndicator, icon);
    }
    // A missing indicator is reported first, before the icon is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
