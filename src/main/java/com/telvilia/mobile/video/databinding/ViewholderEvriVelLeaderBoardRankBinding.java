/*
 * Wraps the leaderboard rank row, whose whole layout is a single GamificationLeaderComponentView,
 * in a typed binding. inflate builds the layout and passes its root to bind. bind does no child
 * lookups: it checks the root for null, casts it, and stores the same object as both rootView and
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
import com.telvilia.mobile.video.features.gamification.leaderboard.customview.GamificationLeaderComponentView;

public final class ViewholderEvriVelLeaderBoardRankBinding implements ViewBinding {
  @NonNull
  private final GamificationLeaderComponentView rootView;

  @NonNull
  public final GamificationLeaderComponentView rootContainer;

  private ViewholderEvriVelLeaderBoardRankBinding(
      @NonNull GamificationLeaderComponentView rootView,
      @NonNull GamificationLeaderComponentView rootContainer) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public GamificationLeaderComponentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderEvriVelLeaderBoardRankBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderEvriVelLeaderBoardRankBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_player_club_leader_board_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderEvriVelLeaderBoardRankBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails with ClassCastException; since no child IDs are checked,
    // this binding never fails with a missing-view error.
    GamificationLeaderComponentView rootContainer = (GamificationLeaderComponentView) rootView;

    return new ViewholderEvriVelLeaderBoardRankBinding(rootContainer, rootContainer);
  }
}
