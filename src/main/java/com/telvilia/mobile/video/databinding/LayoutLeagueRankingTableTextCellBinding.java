/*
 * Binds a text cell layout containing a background view, a divider view and a TextView. inflate
 * attaches the cell's content to a required parent and binds that parent, so the parent is the
 * root. bind checks background, divider and text in that order and throws naming the first id it
 * fails to find. A returned binding therefore always has all three fields set.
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

public final class LayoutLeagueRankingTableTextCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Plain View; the lookup can fail only when no view with this id exists under the root.
   */
  @NonNull
  public final View cellBackgroundView;

  @NonNull
  public final View cellDividerView;

  /**
   * A view with this id that is not a TextView fails with ClassCastException at assignment instead
   * of being reported as missing.
   */
  @NonNull
  public final TextView cellTextView;

  private LayoutLeagueRankingTableTextCellBinding(@NonNull View rootView,
      @NonNull View cellBackgroundView, @NonNull View cellDividerView,
      @NonNull TextView cellTextView) {
    this.rootView = rootView;
    this.cellBackgroundView = cellBackgroundView;
    this.cellDividerView = cellDividerView;
    this.cellTextView = cellTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeagueRankingTableTextCellBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    // Example: if all three ids are missing, the block exits at the first check with id equal to
    // R.id.cellBackgroundView, so the later two are never examined.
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

      id = R.id.cellTextView;
      TextView cellTextView = ViewBindings.findChildViewById(rootView, id);
      if (cellTextView == null) {
        break missingId;
      }

      return new LayoutLeagueRankingTableTextCellBinding(rootView, cellBackgroundView,
          cellDividerView, cellTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutLeagueRankingTableTextCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent stops here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_league_ranking_table_text_cell, parent);
    // The parent is the root because the layout's views were added straight into it.
    return bind(parent);
  }
}
