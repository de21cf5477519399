/*
 * Wraps a rank-guide row whose root is a LinearLayout, exposing that root both through getRoot and
 * as rankContainer, next to its badge image and rank text. inflate builds the layout detached,
 * adds it to the parent only on request, then passes the new root to bind. bind checks the two
 * child ids in order and throws on the first one missing, naming it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutGamificationLeaderRankGuideComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView badgeImageView;

  @NonNull
  public final LinearLayout rankContainer;

  @NonNull
  public final TextView rankTextView;

  private LayoutGamificationLeaderRankGuideComponentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView badgeImageView, @NonNull LinearLayout rankContainer,
      @NonNull TextView rankTextView) {
    this.rootView = rootView;
    this.badgeImageView = badgeImageView;
    this.rankContainer = rankContainer;
    this.rankTextView = rankTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGamificationLeaderRankGuideComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes are not turned into layout params, so the
    // caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGamificationLeaderRankGuideComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent; a
    // given parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_gamification_leader_rank_guide_component, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGamificationLeaderRankGuideComponentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badgeImageView;
      ImageView badgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (badgeImageView == null) {
        break missingId;
      }

      // Not looked up by id: the root is cast, so bind needs a LinearLayout root, and any other
      // type ends in ClassCastException here.
      LinearLayout rankContainer = (LinearLayout) rootView;

      id = R.id.rankTextView;
      TextView rankTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankTextView == null) {
        break missingId;
      }

      return new LayoutGamificationLeaderRankGuideComponentBinding((LinearLayout) rootView,
          badgeImageView, rankContainer, rankTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
