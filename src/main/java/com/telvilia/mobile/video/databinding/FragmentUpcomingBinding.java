/*
 * Wraps the fragment_upcoming layout, a CoordinatorLayout root holding an app bar, a toolbar, a
 * pull-to-refresh list and an included error layout. inflate produces the view tree and delegates
 * to bind, which resolves each required child by id in order and fails on the first one missing.
 * The included error layout is exposed as its own nested binding.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentUpcomingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Nested binding for the included error layout, created by IncludeErrorBinding.bind from the
   * view carrying the errorLayout id.
   */
  @NonNull
  public final IncludeErrorBinding errorLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView upcomingList;

  private FragmentUpcomingBinding(@NonNull CoordinatorLayout root, @NonNull AppBarLayout appBar,
      @NonNull IncludeErrorBinding errorLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar, @NonNull RecyclerView upcomingList) {
    this.root = root;
    this.appBar = appBar;
    this.errorLayout = errorLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.upcomingList = upcomingList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps parent only as the source of layout params. The explicit addView
    // below then attaches the root, which requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      // Fetched as a plain View because the included layout's root is wrapped afterwards, and the
      // null check has to come before that wrapping.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      IncludeErrorBinding binding_errorLayout = IncludeErrorBinding.bind(errorLayout);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.upcomingList;
      RecyclerView upcomingList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (upcomingList == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all children are found. A root of a
      // different type therefore throws ClassCastException rather than the missing-view error.
      return new FragmentUpcomingBinding((CoordinatorLayout) rootView, appBar, binding_errorLayout,
          swipeRefresh, toolbar, upcomingList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
