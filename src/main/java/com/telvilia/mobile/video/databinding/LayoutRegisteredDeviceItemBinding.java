/*
 * Binds one registered-device row: a divider view, a delete icon and two text views for the device
 * name and last login, under a ConstraintLayout root. Both inflate paths pass their root to bind,
 * which finds the four children in order and throws a NullPointerException naming the first one
 * missing.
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

public final class LayoutRegisteredDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as plain View, so the layout may use any view class for the divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final AppCompatTextView textDeviceName;

  @NonNull
  public final AppCompatTextView textLastLogin;

  private LayoutRegisteredDeviceItemBinding(@NonNull ConstraintLayout root, @NonNull View divider,
      @NonNull ImageView iconDelete, @NonNull AppCompatTextView textDeviceName,
      @NonNull AppCompatTextView textLastLogin) {
    this.root = root;
    this.divider = divider;
    this.iconDelete = iconDelete;
    this.textDeviceName = textDeviceName;
    this.textLastLogin = textLastLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutRegisteredDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRegisteredDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the row root is returned; when attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_registered_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRegisteredDeviceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // A missing child breaks here with id set to that child's id; the lookups run divider,
    // iconDelete, textDeviceName, textLastLogin, so with only the last two absent the message
    // names textDeviceName.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.iconDelete;
      ImageView iconDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.textDeviceName;
      AppCompatTextView textDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (textDeviceName == null) {
        break missingId;
      }

      id = R.id.textLastLogin;
      AppCompatTextView textLastLogin = ViewBindings.findChildViewById(rootView, id);
      if (textLastLogin == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; no child lookup checks this.
      return new LayoutRegisteredDeviceItemBinding((ConstraintLayout) rootView, divider, iconDelete,
          textDeviceName, textLastLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
