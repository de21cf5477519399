/*
 * Binds a collection filter item whose whole layout is a single ToggleButton, so there are no
 * child lookups and both fields refer to the same object. inflate creates the button from
 * layout_collection_filter_item and hands it to bind.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvilia.mobile.play.R;

public final class LayoutCollectionFilterItemBinding implements ViewBinding {
  @NonNull
  private final ToggleButton rootView;

  @NonNull
  public final ToggleButton toggleButton;

  private LayoutCollectionFilterItemBinding(@NonNull ToggleButton rootView,
      @NonNull ToggleButton toggleButton) {
    this.rootView = rootView;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public ToggleButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectionFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCollectionFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_collection_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionFilterItemBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at runtime, so a null view is rejected here with an exception naming
    // the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the toggle; the cast throws ClassCastException if the layout root is any
    // other view type.
    ToggleButton toggleButton = (ToggleButton) rootView;

    return new LayoutCollectionFilterItemBinding((ToggleButton) rootView, toggleButton);
  }
}
