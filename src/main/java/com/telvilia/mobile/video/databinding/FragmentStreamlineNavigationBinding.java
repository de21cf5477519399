/*
 * Wraps the views of the streamline navigation layout so callers reach them through typed fields
 * instead of repeated id lookups. Either inflate overload inflates the layout and hands the new
 * root to bind. bind finds the app bar, the included error layout, the list, the swipe-refresh
 * container and the toolbar by id, then builds the holder. A lookup that returns null stops bind
 * with an exception naming the missing id, so a holder exists only when every view was found.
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

public final class FragmentStreamlineNavigationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The included error layout is stored as its own binding object, so its inner views are reached
   * through errorLayout rather than through fields on this class.
   */
  @NonNull
  public final IncludeErrorBinding errorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  private FragmentStreamlineNavigationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull IncludeErrorBinding errorLayout,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.errorLayout = errorLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamlineNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamlineNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false and added by hand afterwards, so bind
    // receives the layout's own root view rather than the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.fragment_streamline_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamlineNavigationBinding bind(@NonNull View rootView) {
    // Each required view records its id first so a missing one can be reported by name.
    int id;
    // Leaving this labeled block with break skips the constructor and falls through to the throw
    // below, with id still holding the last id looked up.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // The found include root becomes a nested binding here, so the holder stores that binding
      // and not the raw view.
      IncludeErrorBinding binding_errorLayout = IncludeErrorBinding.bind(errorLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so bind requires the layout's top element to be
      // that type.
      return new FragmentStreamlineNavigationBinding((CoordinatorLayout) rootView, appBarLayout,
          binding_errorLayout, recyclerView, swipeRefresh, toolbar);
    }
    // getResourceName turns the numeric id into its readable resource name, so a missing toolbar,
    // for example, is reported by its toolbar id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
