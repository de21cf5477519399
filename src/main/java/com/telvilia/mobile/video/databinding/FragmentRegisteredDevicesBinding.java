/*
 * Binds the fragment_registered_devices layout, whose root is a CoordinatorLayout, to a button, a
 * RecyclerView and a Toolbar. inflate builds the layout and hands its root to bind. bind looks up
 * the three children in order and throws a NullPointerException naming the first missing one.
 * Otherwise it builds the binding through the private constructor.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentRegisteredDevicesBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as CoordinatorLayout, matching the cast done in bind.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonRemoveAllDevices;

  @NonNull
  public final RecyclerView listRegisteredDevice;

  @NonNull
  public final Toolbar toolbar;

  private FragmentRegisteredDevicesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonRemoveAllDevices, @NonNull RecyclerView listRegisteredDevice,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonRemoveAllDevices = buttonRemoveAllDevices;
    this.listRegisteredDevice = listRegisteredDevice;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisteredDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisteredDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, inflate returns the layout root, not the parent; the parent, if
    // any, only supplies layout params until addView below.
    View root = inflater.inflate(R.layout.fragment_registered_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisteredDevicesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id records the lookup in progress, so a break leaves it pointing at the first view that was
    // not found.
    missingId: {
      id = R.id.buttonRemoveAllDevices;
      Button buttonRemoveAllDevices = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveAllDevices == null) {
        break missingId;
      }

      id = R.id.listRegisteredDevice;
      RecyclerView listRegisteredDevice = ViewBindings.findChildViewById(rootView, id);
      if (listRegisteredDevice == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view under this id must be the androidx appcompat Toolbar; a platform Toolbar there
      // fails with ClassCastException at this assignment instead of taking the missing-view path.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException even though
      // every lookup succeeded.
      return new FragmentRegisteredDevicesBinding((CoordinatorLayout) rootView,
          buttonRemoveAllDevices, listRegisteredDevice, toolbar);
    }
    // Converts the failing id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
