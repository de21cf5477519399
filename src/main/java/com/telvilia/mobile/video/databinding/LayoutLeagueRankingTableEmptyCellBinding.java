/*
 * Binds a cell layout with a background, a divider and an empty placeholder view. All three are
 * typed as plain View. inflate requires a container, attaches the layout's views to it and binds
 * the container as root. bind resolves the three ids in order and throws naming the first one not
 * found, so a returned binding always holds all three views.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutLeagueRankingTableEmptyCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The background and divider ids are the same R.id values the other cell bindings use. Each
   * lookup is confined to this binding's root, so they do not clash.
   */
  @NonNull
  public final View cellBackgroundView;

  @NonNull
  public final View cellDividerView;

  /**
   * Plain View like the other two, so only a missing id, never a wrong view class, can make bind
   * fail.
   */
  @NonNull
  public final View emptyView;

  private LayoutLeagueRankingTableEmptyCellBinding(@NonNull View rootView,
      @NonNull View cellBackgroundView, @NonNull View cellDividerView, @NonNull View emptyView) {
    this.rootView = rootView;
    this.cellBackgroundView = cellBackgroundView;
    this.cellDividerView = cellDividerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeagueRankingTableEmptyCellBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Example: with only emptyView absent, the first two lookups succeed, then id is
    // R.id.emptyView when the block exits, and the message names it.
    missingId: {
      id = R.id.cellBackgroundView;
      View cellBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (cellBackgroundView == null) {
        break missingId;
      }

      id = R.id.cellDividerView;
      View cellDividerView = ViewBindings.findChildViewById(rootView, id);
      if (cellDividerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new LayoutLeagueRankingTableEmptyCellBinding(rootView, cellBackgroundView,
          cellDividerView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutLeagueRankingTableEmptyCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_league_ranking_table_empty_cell, parent);
    // The parent becomes the root because the inflated views were attached directly to it.
    return bind(parent);
  }
}
