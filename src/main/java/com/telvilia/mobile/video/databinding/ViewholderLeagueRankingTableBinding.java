/*
 * Wraps a layout whose root view is itself the table view, so bind does no child lookups at all.
 * It only checks the root for null and casts it. tableView and getRoot therefore return the same
 * object.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.live.view.LeagueRankingTableView;

import java.util.Objects;

public final class ViewholderLeagueRankingTableBinding implements ViewBinding {
  @NonNull
  private final LeagueRankingTableView rootView;

  /**
   * The same instance as rootView, taken from the cast in bind.
   */
  @NonNull
  public final LeagueRankingTableView tableView;

  private ViewholderLeagueRankingTableBinding(@NonNull LeagueRankingTableView rootView,
      @NonNull LeagueRankingTableView tableView) {
    this.rootView = rootView;
    this.tableView = tableView;
  }

  @Override
  @NonNull
  public LeagueRankingTableView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderLeagueRankingTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderLeagueRankingTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false; when attachToParent is true, addView below attaches the view and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.viewholder_league_ranking_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderLeagueRankingTableBinding bind(@NonNull View rootView) {
    // With no IDs to check, this null check is the only failure path besides the cast; a null root
    // throws a NullPointerException with the message rootView.
    Objects.requireNonNull(rootView, "rootView");

    // Throws ClassCastException if the inflated root is not a LeagueRankingTableView.
    LeagueRankingTableView tableView = (LeagueRankingTableView) rootView;

    return new ViewholderLeagueRankingTableBinding((LeagueRankingTableView) rootView, tableView);
  }
}
