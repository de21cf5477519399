/*
 * Wraps the leaderboard top-three layout, whose root is itself a GamificationLeaderTop3View, in a
 * typed binding. inflate builds the layout and passes the root to bind. bind needs no child
 * lookups: it rejects a null root, casts it, and stores that one object as both rootView and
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
import com.telvilia.mobile.video.features.gamification.leaderboard.customview.GamificationLeaderTop3View;

public final class ViewholderEvriVelLeaderBoardTop3Binding implements ViewBinding {
  @NonNull
  private final GamificationLeaderTop3View rootView;

  @NonNull
  public final GamificationLeaderTop3View rootContainer;

  private ViewholderEvriVelLeaderBoardTop3Binding(
      @NonNull GamificationLeaderTop3View rootView,
      @NonNull GamificationLeaderTop3View rootContainer) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public GamificationLeaderTop3View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderEvriVelLeaderBoardTop3Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderEvriVelLeaderBoardTop3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater set the root's layout params; attachToParent is applied by
    // hand below and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.viewholder_player_club_leader_board_top_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderEvriVelLeaderBoardTop3Binding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; there is no missing-view case because no
    // children are looked up.
    GamificationLeaderTop3View rootContainer = (GamificationLeaderTop3View) rootView;

    return new ViewholderEvriVelLeaderBoardTop3Binding(rootContainer, rootContainer);
  }
}
