/*
 * Binds the leaderboard summary layout, whose ConstraintLayout root holds a top-three view and a
 * linear container for rank score rows. inflate builds the layout and hands the root to bind, the
 * single place where views are resolved. bind requires both children and throws naming the first
 * one missing, so every returned binding has all fields non-null. The root appears as both the
 * private rootView behind getRoot and the public rootContainer, which refer to the same object.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.gamification.leaderboard.customview.GamificationLeaderTop3View;

public final class ViewholderEvriVelLeaderBoardSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final GamificationLeaderTop3View gamificationTop3View;

  @NonNull
  public final LinearLayout rankScoreDataListContainer;

  private ViewholderEvriVelLeaderBoardSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer,
      @NonNull GamificationLeaderTop3View gamificationTop3View,
      @NonNull LinearLayout rankScoreDataListContainer) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.gamificationTop3View = gamificationTop3View;
    this.rankScoreDataListContainer = rankScoreDataListContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderEvriVelLeaderBoardSummaryBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderEvriVelLeaderBoardSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment is done below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_player_club_leader_board_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderEvriVelLeaderBoardSummaryBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      // Casting before any lookup means a wrong root type fails with ClassCastException before any
      // missing-view check runs.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.gamificationTop3View;
      // The generic lookup result is cast to GamificationLeaderTop3View at this assignment, so a
      // view with this ID but a different type throws ClassCastException here.
      GamificationLeaderTop3View gamificationTop3View = ViewBindings.findChildViewById(rootView, id);
      if (gamificationTop3View == null) {
        break missingId;
      }

      id = R.id.rankScoreDataListContainer;
      LinearLayout rankScoreDataListContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankScoreDataListContainer == null) {
        break missingId;
      }

      return new ViewholderEvriVelLeaderBoardSummaryBinding((ConstraintLayout) rootView,
          rootContainer, gamificationTop3View, rankScoreDataListContainer);
    }
    // Reached only through a break; id names gamificationTop3View or rankScoreDataListContainer,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
