/*
 * Turns the similar-titles item layout into typed references to a header view and a RecyclerView.
 * inflate builds the tree and passes its root to bind. bind finds headerView first and
 * recyclerView second, creating the binding only when both are present. Otherwise it throws a
 * NullPointerException that names the missing ID.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.discover.epoxy.views.FeedRevampHeaderView;

public final class ViewholderContentDetailSimilarTitlesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as FeedRevampHeaderView from another feature package, so the view under this ID in the
   * layout must be of that class.
   */
  @NonNull
  public final FeedRevampHeaderView headerView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewholderContentDetailSimilarTitlesBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedRevampHeaderView headerView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderContentDetailSimilarTitlesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderContentDetailSimilarTitlesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only lends its layout parameters. A true
    // attachToParent requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.viewholder_content_detail_similar_titles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderContentDetailSimilarTitlesBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the ID of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.headerView;
      FeedRevampHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewholderContentDetailSimilarTitlesBinding((ConstraintLayout) rootView,
          headerView, recyclerView);
    }
    // id holds whichever lookup failed. With both views absent it is headerView, since its lookup
    // runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
