/*
 * Binds the previous-match row layout under a ConstraintLayout root: home and away team icons,
 * names and scores, a versus label, a match date, a divider, a nested score area, a highlight list
 * and two guidelines. The inflate overloads build the tree and pass its root to bind. bind looks
 * up each of the thirteen views by id and throws if any is absent, so every field is non-null once
 * an instance exists. No adapter or layout manager is set on the RecyclerView here, so the caller
 * must supply both before it can show items.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutPrevMatchRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the rootView that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView awayTeamIcon;

  @NonNull
  public final AppCompatTextView awayTeamName;

  @NonNull
  public final AppCompatTextView awayTeamScore;

  /**
   * Guidelines draw nothing, yet they are required: a layout without contentEnd or contentStart
   * fails bind.
   */
  @NonNull
  public final Guideline contentEnd;

  @NonNull
  public final Guideline contentStart;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView highlightList;

  @NonNull
  public final AppCompatImageView homeTeamIcon;

  @NonNull
  public final AppCompatTextView homeTeamName;

  @NonNull
  public final AppCompatTextView homeTeamScore;

  @NonNull
  public final TextView matchDate;

  /**
   * A nested ConstraintLayout that is held only as a reference; nothing in this class touches its
   * children or constraints.
   */
  @NonNull
  public final ConstraintLayout scoreArea;

  @NonNull
  public final AppCompatTextView versus;

  /**
   * Private; bind is the only caller and has already null-checked every view it passes.
   */
  private LayoutPrevMatchRowBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView awayTeamIcon, @NonNull AppCompatTextView awayTeamName,
      @NonNull AppCompatTextView awayTeamScore, @NonNull Guideline contentEnd,
      @NonNull Guideline contentStart, @NonNull View divider, @NonNull RecyclerView highlightList,
      @NonNull AppCompatImageView homeTeamIcon, @NonNull AppCompatTextView homeTeamName,
      @NonNull AppCompatTextView homeTeamScore, @NonNull TextView matchDate,
      @NonNull ConstraintLayout scoreArea, @NonNull AppCompatTextView versus) {
    this.root = root;
    this.awayTeamIcon = awayTeamIcon;
    this.awayTeamName = awayTeamName;
    this.awayTeamScore = awayTeamScore;
    this.contentEnd = contentEnd;
    this.contentStart = contentStart;
    this.divider = divider;
    this.highlightList = highlightList;
    this.homeTeamIcon = homeTeamIcon;
    this.homeTeamName = homeTeamName;
    this.homeTeamScore = homeTeamScore;
    this.matchDate = matchDate;
    this.scoreArea = scoreArea;
    this.versus = versus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutPrevMatchRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are dropped and the row is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrevMatchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attachToRoot is false, so the row root is
    // returned and attaching happens below.
    View root = inflater.inflate(R.layout.layout_prev_match_row, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrevMatchRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.awayTeamIcon;
      AppCompatImageView awayTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamIcon == null) {
        break missingId;
      }

      id = R.id.awayTeamName;
      AppCompatTextView awayTeamName = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamName == null) {
        break missingId;
      }

      id = R.id.awayTeamScore;
      AppCompatTextView awayTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (awayTeamScore == null) {
        break missingId;
      }

      id = R.id.contentEnd;
      Guideline contentEnd = ViewBindings.findChildViewById(rootView, id);
      if (contentEnd == null) {
        break missingId;
      }

      id = R.id.contentStart;
      Guideline contentStart = ViewBindings.findChildViewById(rootView, id);
      if (contentStart == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.highlightList;
      RecyclerView highlightList = ViewBindings.findChildViewById(rootView, id);
      if (highlightList == null) {
        break missingId;
      }

      id = R.id.homeTeamIcon;
      AppCompatImageView homeTeamIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamIcon == null) {
        break missingId;
      }

      id = R.id.homeTeamName;
      AppCompatTextView homeTeamName = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamName == null) {
        break missingId;
      }

      id = R.id.homeTeamScore;
      AppCompatTextView homeTeamScore = ViewBindings.findChildViewById(rootView, id);
      if (homeTeamScore == null) {
        break missingId;
      }

      id = R.id.matchDate;
      TextView matchDate = ViewBindings.findChildViewById(rootView, id);
      if (matchDate == null) {
        break missingId;
      }

      id = R.id.scoreArea;
      ConstraintLayout scoreArea = ViewBindings.findChildViewById(rootView, id);
      if (scoreArea == null) {
        break missingId;
      }

      id = R.id.versus;
      AppCompatTextView versus = ViewBindings.findChildViewById(rootView, id);
      if (versus == null) {
        break missingId;
      }

      return new LayoutPrevMatchRowBinding((ConstraintLayout) rootView, awayTeamIcon, awayTeamName,
          awayTeamScore, contentEnd, contentStart, divider, highlightList, homeTeamIcon,
          homeTeamName, homeTeamScore, matchDate, scoreArea, versus);
    }
    // Reached only through a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
