/*
 * Holds typed references to the views of the fragment_player_club layout, so callers reach them
 * through fields instead of repeated id lookups. Both inflate methods end in bind, and a caller
 * with a root that is already inflated can call bind directly. bind resolves each required child
 * by id and either returns a complete instance or throws, so every field of a returned binding is
 * non-null. getRoot hands back the CoordinatorLayout at the top of the tree.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.gamification.club.customview.GamificationProfileSectionView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentEvriVelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageView coupleClubCollapseImageView;

  @NonNull
  public final ImageView coupleRewardTitleImageView;

  /**
   * The lookup's generic result is cast to this custom type at the call in bind, so a view with
   * this id but of another class fails there with ClassCastException.
   */
  @NonNull
  public final GamificationProfileSectionView gamificationProfileSectionView;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so the only instances are those bind builds after every argument was found non-null.
   */
  private FragmentEvriVelBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView coupleClubCollapseImageView,
      @NonNull ImageView coupleRewardTitleImageView,
      @NonNull GamificationProfileSectionView gamificationProfileSectionView,
      @NonNull FrameLayout headerLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.coupleClubCollapseImageView = coupleClubCollapseImageView;
    this.coupleRewardTitleImageView = coupleRewardTitleImageView;
    this.gamificationProfileSectionView = gamificationProfileSectionView;
    this.headerLayout = headerLayout;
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
  public static FragmentEvriVelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are not turned into layout params, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvriVelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching, so the parent only supplies layout params;
    // with true, inflate would return the parent and bind would search the wrong root, so
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_player_club, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvriVelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and set before each lookup, so after any break it still
    // holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when nothing carries the id.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout. It comes after
      // the first two lookups, so a tree with both a wrong root type and no appBarLayout reports
      // the missing id instead.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.coupleClubCollapseImageView;
      ImageView coupleClubCollapseImageView = ViewBindings.findChildViewById(rootView, id);
      if (coupleClubCollapseImageView == null) {
        break missingId;
      }

      id = R.id.coupleRewardTitleImageView;
      ImageView coupleRewardTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (coupleRewardTitleImageView == null) {
        break missingId;
      }

      id = R.id.gamificationProfileSectionView;
      GamificationProfileSectionView gamificationProfileSectionView = ViewBindings.findChildViewById(rootView, id);
      if (gamificationProfileSectionView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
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

      // Reached only when all nine lookups succeeded; rootView is cast a second time to fill the
      // private rootView field.
      return new FragmentEvriVelBinding((CoordinatorLayout) rootView, appBarLayout,
          collapsingToolbarLayout, coordinatorLayout, coupleClubCollapseImageView,
          coupleRewardTitleImageView, gamificationProfileSectionView, headerLayout, progressBar,
          recyclerView, toolbar);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry; if
    // only the toolbar is missing, for example, the message ends in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
