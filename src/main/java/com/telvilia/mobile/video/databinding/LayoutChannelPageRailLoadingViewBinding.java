/*
 * Wraps a layout that exposes no child views, so the binding keeps nothing but its root. inflate
 * puts the layout's views into a parent and binds that parent.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutChannelPageRailLoadingViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutChannelPageRailLoadingViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelPageRailLoadingViewBinding bind(@NonNull View rootView) {
    // This null test is the only check bind makes. With no child lookups, any non-null view yields
    // a binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutChannelPageRailLoadingViewBinding(rootView);
  }

  @NonNull
  public static LayoutChannelPageRailLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The layout is added into parent, and parent becomes the root of the binding.
    inflater.inflate(R.layout.layout_channel_page_rail_loading_view, parent);
    return bind(parent);
  }
}
