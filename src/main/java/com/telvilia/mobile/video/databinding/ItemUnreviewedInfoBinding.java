/*
 * Wraps the root of the unreviewed info layout, which exposes no child views, so the binding
 * carries nothing beyond the root itself. inflate builds the layout and passes it to bind, which
 * only checks for null and casts.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.mobile.play.R;

public final class ItemUnreviewedInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemUnreviewedInfoBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUnreviewedInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUnreviewedInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_unreviewed_info, parent, false);
    // Passing true without a parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUnreviewedInfoBinding bind(@NonNull View rootView) {
    // This check gives a NullPointerException named after the argument before the cast runs; a
    // root that is not a ConstraintLayout fails the cast with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemUnreviewedInfoBinding((ConstraintLayout) rootView);
  }
}
