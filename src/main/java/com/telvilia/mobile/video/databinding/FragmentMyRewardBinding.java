/*
 * Wraps one inflated reward-list layout and exposes its app bar, toolbar, list, progress bar and
 * empty-state container as final fields. Callers either use inflate, which builds the view tree
 * and then hands its root to bind, or pass an existing root straight to bind. bind looks up each
 * view by id and throws as soon as one is absent, so a returned instance holds every field. The
 * fields are set once in the private constructor, so an instance stays tied to the tree it was
 * bound from.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentMyRewardBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; the same object is also exposed as
   * coordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout emptyRewardsContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentMyRewardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout emptyRewardsContainer, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyRewardsContainer = emptyRewardsContainer;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root view then gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // without adding the view; adding happens below only on request, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyRewardBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below, with its id in "id".
    int id;
    // Labelled block: each break jumps past the return to the error code after the block, while id
    // still holds the id that failed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup, because findChildViewById searches only below
      // the root; a root of any other type throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.emptyRewardsContainer;
      LinearLayout emptyRewardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyRewardsContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMyRewardBinding((CoordinatorLayout) rootView, appBarLayout,
          coordinatorLayout, emptyRewardsContainer, progressBar, recyclerView, toolbar);
    }
    // Example: if progressBar is missing, id still holds R.id.progressBar and the message ends
    // with a resource name like package:id/progressBar; checks run in field order, so only the
    // first missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
