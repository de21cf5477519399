/*
 * Binds the single image view of the exclusive rail background layout. inflate adds the layout to
 * a given parent and binds that parent. bind throws a NullPointerException naming the id when the
 * image view is absent.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutExclusiveRailBackgroundBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  private LayoutExclusiveRailBackgroundBinding(@NonNull View rootView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only imageView is looked up. If findChildViewById returns null, id still holds R.id.imageView,
   * so the message names that view.
   */
  @NonNull
  public static LayoutExclusiveRailBackgroundBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      return new LayoutExclusiveRailBackgroundBinding(rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent must be non-null. getRoot on the result returns that parent, because the layout's views
   * are attached to it and no separate root is kept.
   */
  @NonNull
  public static LayoutExclusiveRailBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_exclusive_rail_background, parent);
    return bind(parent);
  }
}
