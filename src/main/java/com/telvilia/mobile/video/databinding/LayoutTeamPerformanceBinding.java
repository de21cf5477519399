/*
 * Holds typed references to the views of the team performance layout, whose root is a
 * ConstraintLayout with three text views and two linear layouts. Both inflate overloads create the
 * layout and hand its root to bind. bind finds each child by id in a fixed order and either builds
 * the binding or throws, naming the first id it could not find. The fields are final and set once
 * in the private constructor, so callers read them directly.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutTeamPerformanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView performance;

  @NonNull
  public final TextView rank;

  @NonNull
  public final LinearLayout rankArea;

  @NonNull
  public final LinearLayout recentResultArea;

  /**
   * Refers to the same view as rootView, because bind passes the one cast root for both.
   */
  @NonNull
  public final ConstraintLayout root;

  private LayoutTeamPerformanceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView name,
      @NonNull TextView performance, @NonNull TextView rank, @NonNull LinearLayout rankArea,
      @NonNull LinearLayout recentResultArea, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.name = name;
    this.performance = performance;
    this.rank = rank;
    this.rankArea = rankArea;
    this.recentResultArea = recentResultArea;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamPerformanceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params from a parent are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamPerformanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root instead of parent, while parent
    // still supplies layout params; the attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_team_performance, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamPerformanceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, with its id left in "id".
    int id;
    missingId: {
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.performance;
      TextView performance = ViewBindings.findChildViewById(rootView, id);
      if (performance == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.rankArea;
      LinearLayout rankArea = ViewBindings.findChildViewById(rootView, id);
      if (rankArea == null) {
        break missingId;
      }

      id = R.id.recentResultArea;
      LinearLayout recentResultArea = ViewBindings.findChildViewById(rootView, id);
      if (recentResultArea == null) {
        break missingId;
      }

      // bind requires rootView to be a ConstraintLayout; any other root type fails this cast.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new LayoutTeamPerformanceBinding((ConstraintLayout) rootView, name, performance, rank,
          rankArea, recentResultArea, root);
    }
    // getResourceName gives a package:type/entry string, so a missing rank view reports an id
    // ending in id/rank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
