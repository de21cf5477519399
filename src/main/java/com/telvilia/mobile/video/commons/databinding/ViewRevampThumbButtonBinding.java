/*
 * Creates or wraps the revamp thumb button layout and keeps its root ConstraintLayout, a label and
 * an icon. The inflate overloads create the root detached and attach it on request. bind treats
 * the root itself as the container, then finds the label and icon by id among its descendants.
 */
package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * RevampThumbButton
 */
public final class ViewRevampThumbButtonBinding implements ViewBinding {

  /**
   * Refers to the same object as container, because bind passes rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageView icon;

  private ViewRevampThumbButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView label,
      @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRevampThumbButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the button with no parent, so the caller must attach getRoot() and layout params
    // from a parent are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRevampThumbButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. When attachToParent is true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_revamp_thumb_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRevampThumbButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before the missing-id check.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.revampThumbLabel;
      // Searches only the root's descendants, so an id set on the root itself is not found here.
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.revampThumbIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new ViewRevampThumbButtonBinding((ConstraintLayout) rootView, container, label, icon);
    }
    // The message names the first missing id, checking the label before the icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
