/*
 * Binds a team ranking row with seven required children: background, divider and highlight as
 * plain views, two TextViews and two ImageViews. inflate needs a parent, attaches the layout's
 * content to it and binds that parent as root. bind looks each child up in field order and either
 * returns a binding with all seven or throws naming the first missing id. Compared with the player
 * row, the two player views are absent, and bind does not look them up.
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

public final class LayoutLeagueRankingTableRankTeamBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View cellBackgroundView;

  @NonNull
  public final View cellDividerView;

  /**
   * Plain View, so its id alone decides whether the lookup succeeds.
   */
  @NonNull
  public final View cellHighlightView;

  @NonNull
  public final TextView cellTextView;

  /**
   * ImageView lookups throw ClassCastException if the view with this id has a different class.
   */
  @NonNull
  public final ImageView rankUpDownIconView;

  @NonNull
  public final ImageView teamIconView;

  @NonNull
  public final TextView teamTextView;

  private LayoutLeagueRankingTableRankTeamBinding(@NonNull View rootView,
      @NonNull View cellBackgroundView, @NonNull View cellDividerView,
      @NonNull View cellHighlightView, @NonNull TextView cellTextView,
      @NonNull ImageView rankUpDownIconView, @NonNull ImageView teamIconView,
      @NonNull TextView teamTextView) {
    this.rootView = rootView;
    this.cellBackgroundView = cellBackgroundView;
    this.cellDividerView = cellDividerView;
    this.cellHighlightView = cellHighlightView;
    this.cellTextView = cellTextView;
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
  public static LayoutLeagueRankingTableRankTeamBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Example: with cellTextView and teamIconView both absent, the fourth check breaks first with
    // id set to R.id.cellTextView. The team icon is never looked up, and the message names only
    // the text view.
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

      // The constructor takes several parameters of the same type in sequence, so the call must
      // keep the field order or views end up in the wrong fields without any error.
      return new LayoutLeagueRankingTableRankTeamBinding(rootView, cellBackgroundView,
          cellDividerView, cellHighlightView, cellTextView, rankUpDownIconView, teamIconView,
          teamTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutLeagueRankingTableRankTeamBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws NullPointerException with the message "parent" when no container is supplied.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_league_ranking_table_rank_team, parent);
    // bind receives the parent because inflating with a non-null parent attached the row's views
    // to it.
    return bind(parent);
  }
}
