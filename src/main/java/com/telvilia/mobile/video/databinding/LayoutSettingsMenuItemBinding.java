/*
 * Binds the layout_settings_menu_item layout: a ConstraintLayout root holding a divider, an icon,
 * a label and a badge label. The inflate overloads build the view tree and hand it to bind, which
 * looks up the four children in turn and throws at the first one that is absent, naming it by
 * resource name.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutSettingsMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView labelBadge;

  private LayoutSettingsMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView icon, @NonNull AppCompatTextView label,
      @NonNull AppCompatTextView labelBadge) {
    this.rootView = rootView;
    this.divider = divider;
    this.icon = icon;
    this.label = label;
    this.labelBadge = labelBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingsMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingsMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false picks up the parent's layout params; the add
    // happens below only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_settings_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingsMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run divider, icon, label, labelBadge; if several are absent, the exception names
    // only the first in this order.
    missingId: {
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        id = R.id.divider;
        break missingId;
      }

      // The icon id is taken from the androidx.media R class rather than the app's R.
      ImageView icon = ViewBindings.findChildViewById(rootView, androidx.media.R.id.icon);
      if (icon == null) {
        id = androidx.media.R.id.icon;
        break missingId;
      }

      AppCompatTextView label = ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        id = R.id.label;
        break missingId;
      }

      AppCompatTextView labelBadge = ViewBindings.findChildViewById(rootView, R.id.labelBadge);
      if (labelBadge == null) {
        id = R.id.labelBadge;
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new LayoutSettingsMenuItemBinding((ConstraintLayout) rootView, divider, icon, label,
          labelBadge);
    }
    // Reached only through break, with id holding the first absent view; getResourceName gives a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
