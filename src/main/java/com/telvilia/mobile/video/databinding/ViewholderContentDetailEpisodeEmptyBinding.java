/*
 * Gives typed access to a layout whose root is a LinearLayout with no bound children, so the
 * binding holds only that root. Both inflate overloads build the view unattached, add it to the
 * parent only if asked, and then pass it to bind.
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

public final class ViewholderContentDetailEpisodeEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewholderContentDetailEpisodeEmptyBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderContentDetailEpisodeEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderContentDetailEpisodeEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; the addView below does the attaching.
    View root = inflater.inflate(R.layout.viewholder_content_detail_episode_empty, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderContentDetailEpisodeEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    return new ViewholderContentDetailEpisodeEmptyBinding((LinearLayout) rootView);
  }
}
