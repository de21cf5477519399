/*
 * Wraps the tips layout, whose root is a LinearLayout, in a typed binding. inflate builds the
 * layout and passes its root to bind. bind rejects a null root, casts it, and stores that one
 * object as both rootView and rootContainer, leaving any children to the caller.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvilia.mobile.play.R;

public final class ViewholderEvriVelTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rootContainer;

  private ViewholderEvriVelTipsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderEvriVelTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderEvriVelTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply layout params; attaching is left to the lines below.
    View root = inflater.inflate(R.layout.viewholder_player_club_tips, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderEvriVelTipsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails with ClassCastException; no child IDs are checked.
    LinearLayout rootContainer = (LinearLayout) rootView;

    return new ViewholderEvriVelTipsBinding(rootContainer, rootContainer);
  }
}
