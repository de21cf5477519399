/*
 * Binds a two-line header layout, a title and a subtitle under a ConstraintLayout root. inflate
 * builds the tree and passes it to bind. bind looks up the subtitle and then the title by ID, and
 * throws naming the first one missing. On success it casts the root and returns a holder whose
 * getRoot is that root.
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

public final class ViewholderLeagueRankingSubtitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  private ViewholderLeagueRankingSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderLeagueRankingSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderLeagueRankingSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false; addView below does the attaching and needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.viewholder_league_ranking_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderLeagueRankingSubtitleBinding bind(@NonNull View rootView) {
    int id;
    // Because the subtitle is checked first, a layout missing both views reports subtitleTextView.
    missingId: {
      id = R.id.subtitleTextView;
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups succeed; a non-ConstraintLayout root throws
      // ClassCastException.
      return new ViewholderLeagueRankingSubtitleBinding((ConstraintLayout) rootView, subtitleTextView,
          titleTextView);
    }
    // The NullPointerException carries the full resource name of the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
