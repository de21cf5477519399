/*
 * Inflates the live dot indicator layout into a caller-supplied parent and binds its single image
 * view. The parent becomes the binding's root, and bind requires exactly one child id under it.
 */
package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

/**
 * 라이브 점 아이콘
 */
public final class ViewLiveDotIndicatorBinding implements ViewBinding {

  /**
   * Holds the parent passed to inflate, not a view from the layout, so getRoot returns that
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView dot;

  private ViewLiveDotIndicatorBinding(@NonNull View rootView,
      @NonNull AppCompatImageView dot) {
    this.rootView = rootView;
    this.dot = dot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveDotIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the inflated content to parent, which is why the next line binds parent rather than
    // the inflater's return value.
    inflater.inflate(R.layout.view_live_dot_indicator, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLiveDotIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The dot field is found by R.id.liveDot. A hierarchy without that id under rootView makes
      // bind throw NullPointerException naming it.
      id = R.id.liveDot;
      AppCompatImageView dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) {
        break missingId;
      }

      return new ViewLiveDotIndicatorBinding(rootView, dot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
