/*
 * Wraps the spacing layout, whose root is a plain View with no children, in a typed binding.
 * inflate creates the layout and passes its root to bind. bind only rejects a null root and stores
 * the same object as rootView and rootContainer.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvilia.mobile.play.R;

public final class ViewholderEvriVelSpacingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View rootContainer;

  private ViewholderEvriVelSpacingBinding(@NonNull View rootView,
      @NonNull View rootContainer) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderEvriVelSpacingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderEvriVelSpacingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is done below when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_player_club_spacing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderEvriVelSpacingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is made, so any non-null root is accepted; this bind cannot throw ClassCastException
    // or a missing-view error.
    return new ViewholderEvriVelSpacingBinding(rootView, rootView);
  }
}
