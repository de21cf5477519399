/*
 * Binds a header cell layout that needs only a TextView. inflate attaches the layout's content to
 * a required parent and binds that parent, so getRoot returns the caller's container. bind throws
 * naming the text view's id when it is absent.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutLeagueRankingTableRankHeaderCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up as a TextView, so a view with this id of another class causes ClassCastException.
   */
  @NonNull
  public final TextView cellTextView;

  private LayoutLeagueRankingTableRankHeaderCellBinding(@NonNull View rootView,
      @NonNull TextView cellTextView) {
    this.rootView = rootView;
    this.cellTextView = cellTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeagueRankingTableRankHeaderCellBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // With one child there is a single check, so a failure always reports R.id.cellTextView.
    missingId: {
      id = R.id.cellTextView;
      TextView cellTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellTextView == null) {
        break missingId;
      }

      return new LayoutLeagueRankingTableRankHeaderCellBinding(rootView, cellTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutLeagueRankingTableRankHeaderCellBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent must be non-null; it is both the inflation target and the root that is bound.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_league_ranking_table_rank_header_cell, parent);
    return bind(parent);
  }
}
