/*
 * Binds a layout that holds a single tab strip under a ConstraintLayout root. inflate builds the
 * tree and passes it to bind. bind finds the tab strip by ID and either returns a holder or throws
 * a NullPointerException naming the missing ID. The root is cast only when the holder is built.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.live.view.MultipleSelectionTabLayout;

public final class ViewholderLeagueRankingTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one required child; bind will not build a holder unless a view with this ID exists below
   * the root.
   */
  @NonNull
  public final MultipleSelectionTabLayout multipleSelectionTabLayout;

  private ViewholderLeagueRankingTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultipleSelectionTabLayout multipleSelectionTabLayout) {
    this.rootView = rootView;
    this.multipleSelectionTabLayout = multipleSelectionTabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderLeagueRankingTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderLeagueRankingTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false; addView below handles attachToParent and requires a non-null parent
    // when it is true.
    View root = inflater.inflate(R.layout.viewholder_league_ranking_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderLeagueRankingTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.multipleSelectionTabLayout;
      // The typed assignment assumes the view with this ID is a MultipleSelectionTabLayout; any
      // other type fails with ClassCastException, not with the missing-view message.
      MultipleSelectionTabLayout multipleSelectionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (multipleSelectionTabLayout == null) {
        break missingId;
      }

      // Casts the root only after the tab strip is found, so a wrong root type surfaces as
      // ClassCastException at this point.
      return new ViewholderLeagueRankingTabsBinding((ConstraintLayout) rootView,
          multipleSelectionTabLayout);
    }
    // With only one lookup, id can hold only multipleSelectionTabLayout here, and that name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
