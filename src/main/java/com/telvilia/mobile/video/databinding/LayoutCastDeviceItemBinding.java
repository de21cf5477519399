/*
 * Inflates or binds the layout_cast_device_item resource and exposes its ConstraintLayout root
 * with an icon image view and a name text view. The layout and the nameText id come from the app's
 * own R class, while the icon id is read from the R class imported from androidx.media.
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
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCastDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  private LayoutCastDeviceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.icon = icon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fully qualified because the simple name R in this class refers to the imported
    // androidx.media.R, not the app's resources.
    View root = inflater.inflate(com.telvilia.mobile.play.R.layout.layout_cast_device_item, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCastDeviceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resolved through androidx.media.R, so the layout's icon view must carry that id rather
      // than one declared by the app.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Qualified with the app package; if nameText is absent, the break leaves id holding this
      // value for the message.
      id = com.telvilia.mobile.play.R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      return new LayoutCastDeviceItemBinding((ConstraintLayout) rootView, icon, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
