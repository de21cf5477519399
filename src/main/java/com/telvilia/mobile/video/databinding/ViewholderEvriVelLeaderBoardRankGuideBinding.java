/*
 * Binds the leaderboard rank guide layout, a ConstraintLayout root holding a guide container, a
 * title barrier, a title divider, a title text and a toggle image. inflate creates the layout and
 * delegates to bind, which can also be called on a root inflated elsewhere. bind looks the five
 * children up in a fixed order and throws as soon as one is absent, naming that view's resource
 * ID, so a returned binding has every field non-null. The root has no public field of its own and
 * is reached only through getRoot.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ViewholderEvriVelLeaderBoardRankGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rankLevelGuideContainer;

  @NonNull
  public final Barrier titleBarrier;

  @NonNull
  public final View titleDivider;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ImageView toggleImageView;

  private ViewholderEvriVelLeaderBoardRankGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rankLevelGuideContainer,
      @NonNull Barrier titleBarrier, @NonNull View titleDivider, @NonNull TextView titleTextView,
      @NonNull ImageView toggleImageView) {
    this.rootView = rootView;
    this.rankLevelGuideContainer = rankLevelGuideContainer;
    this.titleBarrier = titleBarrier;
    this.titleDivider = titleDivider;
    this.titleTextView = titleTextView;
    this.toggleImageView = toggleImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderEvriVelLeaderBoardRankGuideBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderEvriVelLeaderBoardRankGuideBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater apply the parent's layout params
    // while still returning the guide's own root.
    View root = inflater.inflate(R.layout.viewholder_player_club_leader_board_rank_guide, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderEvriVelLeaderBoardRankGuideBinding bind(@NonNull View rootView) {
    // Looks up each required child; on a miss, id holds the missing view's ID.
    int id;
    missingId: {
      // The root is not cast before the lookups here; it is cast only at construction, so a root
      // that is not a ConstraintLayout passes every lookup and then fails with ClassCastException.
      id = R.id.rankLevelGuideContainer;
      LinearLayout rankLevelGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (rankLevelGuideContainer == null) {
        break missingId;
      }

      id = R.id.titleBarrier;
      // findChildViewById is generic, so the cast to Barrier happens at this assignment; a view
      // with this ID but another type fails with ClassCastException rather than a missing-view
      // error.
      Barrier titleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (titleBarrier == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toggleImageView;
      ImageView toggleImageView = ViewBindings.findChildViewById(rootView, id);
      if (toggleImageView == null) {
        break missingId;
      }

      return new ViewholderEvriVelLeaderBoardRankGuideBinding((ConstraintLayout) rootView,
          rankLevelGuideContainer, titleBarrier, titleDivider, titleTextView,
          toggleImageView);
    }
    // With a fixed lookup order, only the first missing view is reported; e.g. if both
    // titleDivider and titleTextView are absent, id is R.id.titleDivider and the message names
    // that view alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
