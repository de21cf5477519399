/*
 * Binds a layout holding a RecyclerView and a custom LeagueRankingTableColumnView. inflate
 * requires a container, places the layout's views into it and binds the container itself, so
 * getRoot returns the caller's parent. bind checks the two children in a fixed order and throws on
 * the first one absent. A caller therefore gets either a binding with both views or an exception.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.live.view.LeagueRankingTableColumnView;

import java.util.Objects;

public final class LayoutLeagueRankingTableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The lookup result is assigned to this custom type. A view that has this id but a different
   * class therefore fails with ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final LeagueRankingTableColumnView tableLeftSectionColumnView;

  private LayoutLeagueRankingTableBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull LeagueRankingTableColumnView tableLeftSectionColumnView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tableLeftSectionColumnView = tableLeftSectionColumnView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeagueRankingTableBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // If both views are missing, id still holds R.id.recyclerView at the break, so only the
    // recycler view is named. The column view is looked up only after the first one is found.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tableLeftSectionColumnView;
      LeagueRankingTableColumnView tableLeftSectionColumnView = ViewBindings.findChildViewById(rootView, id);
      if (tableLeftSectionColumnView == null) {
        break missingId;
      }

      return new LayoutLeagueRankingTableBinding(rootView, recyclerView, tableLeftSectionColumnView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutLeagueRankingTableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent" when no container is given.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_league_ranking_table, parent);
    // The parent is bound because inflate attached the layout's views to it rather than returning
    // a new root.
    return bind(parent);
  }
}
