/*
 * Binds a title row layout that holds a title text and a fallback view, under a ConstraintLayout
 * root. inflate builds the tree and passes it to bind. bind looks up the fallback view and then
 * the title by ID, and throws naming the first one missing. On success it casts the root and
 * builds the holder.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ViewholderLeagueRankingTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any kind of widget with this ID satisfies the lookup.
   */
  @NonNull
  public final View emptyFallbackView;

  @NonNull
  public final TextView titleTextView;

  private ViewholderLeagueRankingTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View emptyFallbackView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.emptyFallbackView = emptyFallbackView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderLeagueRankingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderLeagueRankingTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false; when attachToParent is true, addView below attaches the root and needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.viewholder_league_ranking_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderLeagueRankingTitleBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order sets the reported ID. If both views are missing, the error names
    // emptyFallbackView because it is checked first.
    missingId: {
      id = R.id.emptyFallbackView;
      View emptyFallbackView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFallbackView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both children are found; a wrong root type
      // throws ClassCastException here.
      return new ViewholderLeagueRankingTitleBinding((ConstraintLayout) rootView, emptyFallbackView,
          titleTextView);
    }
    // The exception message carries the full resource name of the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
