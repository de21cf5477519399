/*
 * Wraps a layout whose root is a ConstraintLayout and exposes only that root, with no child
 * fields. inflate creates the view detached, attaches it on request, and routes it through bind,
 * which rejects null and checks the root type.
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

public final class ViewholderContentDetailEpisodeLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewholderContentDetailEpisodeLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderContentDetailEpisodeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent, so no layout params come from its layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderContentDetailEpisodeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, is used only to build layout params; the attaching is done by addView
    // below.
    View root = inflater.inflate(R.layout.viewholder_content_detail_episode_loading, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderContentDetailEpisodeLoadingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ConstraintLayout throws ClassCastException here.
    return new ViewholderContentDetailEpisodeLoadingBinding((ConstraintLayout) rootView);
  }
}
