/*
 * Binds a player ranking row with nine required children: three plain views for background,
 * divider and highlight, three TextViews and three ImageViews. inflate attaches the layout's
 * content to a required parent and binds that parent, so the parent is the root. bind resolves the
 * children in field order and stops at the first one missing. The constructor then receives all
 * nine in that same order. Adding a view means changing the field, the constructor parameter, its
 * lookup step and the constructor call together.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutLeagueRankingTableRankPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View cellBackgroundView;

  @NonNull
  public final View cellDividerView;

  /**
   * Plain View with no text or image type, so any view class with this id is accepted.
   */
  @NonNull
  public final View cellHighlightView;

  @NonNull
  public final TextView cellTextView;

  /**
   * Looked up as ImageView; a view with this id of another class throws ClassCastException, not
   * the missing-view message.
   */
  @NonNull
  public final ImageView playerIconView;

  @NonNull
  public final TextView playerTextView;

  /**
   * An ImageView like the two icon fields; bind requires it, so it must exist even when the row
   * shows no change.
   */
  @NonNull
  public final ImageView rankUpDownIconView;

  @NonNull
  public final ImageView teamIconView;

  @NonNull
  public final TextView teamTextView;

  private LayoutLeagueRankingTableRankPlayerBinding(@NonNull View rootView,
      @NonNull View cellBackgroundView, @NonNull View cellDividerView,
      @NonNull View cellHighlightView, @NonNull TextView cellTextView,
      @NonNull ImageView playerIconView, @NonNull TextView playerTextView,
      @NonNull ImageView rankUpDownIconView, @NonNull ImageView teamIconView,
      @NonNull TextView teamTextView) {
    this.rootView = rootView;
    this.cellBackgroundView = cellBackgroundView;
    this.cellDividerView = cellDividerView;
    this.cellHighlightView = cellHighlightView;
    this.cellTextView = cellTextView;
    this.playerIconView = playerIconView;
    this.playerTextView = playerTextView;
    this.rankUpDownIconView = rankUpDownIconView;
    this.teamIconView = teamIconView;
    this.teamTextView = teamTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeagueRankingTableRankPlayerBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // The checks run in a fixed order and id is overwritten before each one. Example: if only
    // teamTextView is missing, the eight earlier lookups succeed, the break happens with id equal
    // to R.id.teamTextView, and the exception names that id. If cellHighlightView is also missing,
    // the break comes earlier and only the highlight id is reported.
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

      id = R.id.cellHighlightView;
      View cellHighlightView = ViewBindings.findChildViewById(rootView, id);
      if (cellHighlightView == null) {
        break missingId;
      }

      id = R.id.cellTextView;
      TextView cellTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellTextView == null) {
        break missingId;
      }

      id = R.id.playerIconView;
      ImageView playerIconView = ViewBindings.findChildViewById(rootView, id);
      if (playerIconView == null) {
        break missingId;
      }

      id = R.id.playerTextView;
      TextView playerTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerTextView == null) {
        break missingId;
      }

      id = R.id.rankUpDownIconView;
      ImageView rankUpDownIconView = ViewBindings.findChildViewById(rootView, id);
      if (rankUpDownIconView == null) {
        break missingId;
      }

      id = R.id.teamIconView;
      ImageView teamIconView = ViewBindings.findChildViewById(rootView, id);
      if (teamIconView == null) {
        break missingId;
      }

      id = R.id.teamTextView;
      TextView teamTextView = ViewBindings.findChildViewById(rootView, id);
      if (teamTextView == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order. Several parameters share
      // a type, so a swapped pair would still be accepted and would bind the wrong views.
      return new LayoutLeagueRankingTableRankPlayerBinding(rootView, cellBackgroundView,
          cellDividerView, cellHighlightView, cellTextView, playerIconView, playerTextView,
          rankUpDownIconView, teamIconView, teamTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutLeagueRankingTableRankPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A missing parent fails here with the message "parent", before any inflation.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_league_ranking_table_rank_player, parent);
    // The views were attached to parent, so the lookups in bind search the caller's container.
    return bind(parent);
  }
}
