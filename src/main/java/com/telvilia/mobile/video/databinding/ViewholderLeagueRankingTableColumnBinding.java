/*
 * Wraps a layout whose root is the column view itself, so binding needs no ID lookups. bind checks
 * the root for null, casts it, and stores it as both the root and columnView. A layout with any
 * other root type fails at that cast.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.live.view.LeagueRankingTableColumnView;

import java.util.Objects;

public final class ViewholderLeagueRankingTableColumnBinding implements ViewBinding {
  @NonNull
  private final LeagueRankingTableColumnView rootView;

  /**
   * Refers to the same object as rootView; no separate child exists for it.
   */
  @NonNull
  public final LeagueRankingTableColumnView columnView;

  private ViewholderLeagueRankingTableColumnBinding(@NonNull LeagueRankingTableColumnView rootView,
      @NonNull LeagueRankingTableColumnView columnView) {
    this.rootView = rootView;
    this.columnView = columnView;
  }

  @Override
  @NonNull
  public LeagueRankingTableColumnView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderLeagueRankingTableColumnBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the column root is inflated detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderLeagueRankingTableColumnBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. addView does that when attachToParent is true, and it
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.viewholder_league_ranking_table_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderLeagueRankingTableColumnBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message rootView; there is no missing-ID
    // error because nothing is looked up.
    Objects.requireNonNull(rootView, "rootView");

    // The cast is the only type check; a different root class throws ClassCastException here.
    LeagueRankingTableColumnView columnView = (LeagueRankingTableColumnView) rootView;

    return new ViewholderLeagueRankingTableColumnBinding((LeagueRankingTableColumnView) rootView,
        columnView);
  }
}
