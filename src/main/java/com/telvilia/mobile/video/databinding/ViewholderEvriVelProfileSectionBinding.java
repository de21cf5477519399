/*
 * Wraps the profile section layout, whose root is itself a GamificationProfileSectionView, in a
 * typed binding. inflate builds the layout and passes the root to bind. bind does no child
 * lookups: it rejects a null root, casts it, and stores that single object as both rootView and
 * rootContainer.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.gamification.club.customview.GamificationProfileSectionView;

public final class ViewholderEvriVelProfileSectionBinding implements ViewBinding {
  @NonNull
  private final GamificationProfileSectionView rootView;

  @NonNull
  public final GamificationProfileSectionView rootContainer;

  private ViewholderEvriVelProfileSectionBinding(@NonNull GamificationProfileSectionView rootView,
      @NonNull GamificationProfileSectionView rootContainer) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public GamificationProfileSectionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderEvriVelProfileSectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderEvriVelProfileSectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root while attachToParent false
    // keeps the returned view the section's own root.
    View root = inflater.inflate(R.layout.viewholder_player_club_profile_section, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderEvriVelProfileSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of a different view type throws ClassCastException; no missing-view error can occur
    // because nothing is looked up.
    GamificationProfileSectionView rootContainer = (GamificationProfileSectionView) rootView;

    return new ViewholderEvriVelProfileSectionBinding(rootContainer, rootContainer);
  }
}
