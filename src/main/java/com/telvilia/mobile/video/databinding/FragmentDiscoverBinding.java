/*
 * Binds the discover screen layout to typed fields. inflate builds R.layout.fragment_discover, and
 * bind resolves thirteen required descendants plus the root itself before the private constructor
 * stores them. The shimmer placeholder is an included layout, so its view is wrapped in
 * ShimmerLayoutDiscoverFeedBinding and that nested binding is kept instead of a raw view. Any
 * missing id ends bind with a NullPointerException naming it, and no partially filled binding is
 * returned.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.discover.views.TopGnbView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

public final class FragmentDiscoverBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Same object as rootView: bind casts the root instead of looking it up, so the layout root must
   * be a CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView discoverFeedList;

  /**
   * Found under the id dimBackGround, with a capital G, and the lookup depends on that exact
   * spelling.
   */
  @NonNull
  public final View dimBackground;

  @NonNull
  public final ConstraintLayout errorContainer;

  @NonNull
  public final AppCompatTextView errorMessageText;

  @NonNull
  public final MaterialButton refreshButton;

  /**
   * A nested binding, not a view; reach the placeholder's own children through its fields and its
   * root through its getRoot.
   */
  @NonNull
  public final ShimmerLayoutDiscoverFeedBinding shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TopGnbView topHomeGnb;

  @NonNull
  public final ImageView topNavGradient;

  @NonNull
  public final View topSpaceForTablet;

  /**
   * Parameters follow bind's lookup order rather than field order, so adding a view means changing
   * this list and the call at the end of bind together, keeping the positions aligned.
   */
  private FragmentDiscoverBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton refreshButton,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull View dimBackground,
      @NonNull ConstraintLayout errorContainer, @NonNull RecyclerView discoverFeedList,
      @NonNull ShimmerLayoutDiscoverFeedBinding shimmerLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull AppCompatTextView errorMessageText,
      @NonNull Toolbar toolbar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull TopGnbView topHomeGnb, @NonNull ImageView topNavGradient,
      @NonNull View topSpaceForTablet) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.discoverFeedList = discoverFeedList;
    this.dimBackground = dimBackground;
    this.errorContainer = errorContainer;
    this.errorMessageText = errorMessageText;
    this.refreshButton = refreshButton;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.topHomeGnb = topHomeGnb;
    this.topNavGradient = topNavGradient;
    this.topSpaceForTablet = topSpaceForTablet;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root and supply its layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false builds layout params suited to parent while deferring
    // the add; attachToParent true needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so a break leaves it naming the failed one; e.g. if
    // listDiscoverFeed is missing, appBarLayout, buttonRefresh, dimBackGround and
    // layoutErrorContainer succeed first, and the exception reports R.id.listDiscoverFeed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonRefresh;
      MaterialButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException rather than with the
      // missing-view message.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.dimBackGround;
      View dimBackground = ViewBindings.findChildViewById(rootView, id);
      if (dimBackground == null) {
        break missingId;
      }

      id = R.id.layoutErrorContainer;
      ConstraintLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.listDiscoverFeed;
      RecyclerView discoverFeedList = ViewBindings.findChildViewById(rootView, id);
      if (discoverFeedList == null) {
        break missingId;
      }

      id = R.id.shimmerLayoutDiscoverFeed;
      // The included layout's root is found like any other child and checked for null before it is
      // wrapped.
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      // The nested binding receives the found subview as its root, not rootView, so its own
      // lookups cover only the included layout's subtree.
      ShimmerLayoutDiscoverFeedBinding binding_shimmerLayout = ShimmerLayoutDiscoverFeedBinding.bind(shimmerLayout);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textErrorMessage;
      AppCompatTextView errorMessageText = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Found under the id toolbarLayout, a name unlike this field.
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.topHomeGnb;
      TopGnbView topHomeGnb = ViewBindings.findChildViewById(rootView, id);
      if (topHomeGnb == null) {
        break missingId;
      }

      id = R.id.topNavGradient;
      ImageView topNavGradient = ViewBindings.findChildViewById(rootView, id);
      if (topNavGradient == null) {
        break missingId;
      }

      id = R.id.topSpaceForTablet;
      View topSpaceForTablet = ViewBindings.findChildViewById(rootView, id);
      if (topSpaceForTablet == null) {
        break missingId;
      }

      // The wrapped binding_shimmerLayout goes to the constructor in place of the raw shimmer view
      // found earlier.
      return new FragmentDiscoverBinding((CoordinatorLayout) rootView, appBarLayout, refreshButton,
          coordinatorLayout, dimBackground, errorContainer, discoverFeedList, binding_shimmerLayout,
          swipeRefresh, errorMessageText, toolbar, collapsingToolbar, topHomeGnb, topNavGradient,
          topSpaceForTablet);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the exception
    // shows which layout id is absent, for example one ending in id/listDiscoverFeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
