/*
 * Gives typed references to the ID'd views of the fragment_player_club_v2 layout, so callers read
 * fields instead of searching the view tree. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up each required view in a fixed order, then either builds the
 * binding or throws an exception naming the first ID it could not find. The root CoordinatorLayout
 * is held twice: as the private root returned by getRoot and as the public coordinatorLayout
 * field. The included leaderboard row is exposed through its own ViewHolderLeaderboardV2Binding
 * rather than as a bare View.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telvilia.mobile.play.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * The constructor is private and bind is its only caller, so any instance a caller holds has every
 * field filled.
 */
public final class FragmentEvriVelV2Binding implements ViewBinding {
  /**
   * This is the same view object as coordinatorLayout; it is returned through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView coupleClubMemberTextView;

  @NonNull
  public final ConstraintLayout coupleClubSectionContainer;

  @NonNull
  public final ImageView coupleRewardTitleImageView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView gamificationPositionTextView;

  @NonNull
  public final TextView gamificationRankTextView;

  @NonNull
  public final TextView gamificationRankValueTextView;

  @NonNull
  public final AppCompatTextView howItWorksView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView rankupTextView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout userInfoContainer;

  /**
   * Nested binding built from the view with ID userRankInfo; reach the row's child views through
   * its fields.
   */
  @NonNull
  public final ViewHolderLeaderboardV2Binding userRankInfo;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded.
   */
  private FragmentEvriVelV2Binding(@NonNull CoordinatorLayout root,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonDone,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView coupleClubMemberTextView,
      @NonNull ConstraintLayout coupleClubSectionContainer,
      @NonNull ImageView coupleRewardTitleImageView, @NonNull View divider,
      @NonNull TextView gamificationPositionTextView, @NonNull TextView gamificationRankTextView,
      @NonNull TextView gamificationRankValueTextView, @NonNull AppCompatTextView howItWorksView,
      @NonNull ProgressBar progressBar, @NonNull TextView rankupTextView,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull FrameLayout userInfoContainer, @NonNull ViewHolderLeaderboardV2Binding userRankInfo,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.buttonDone = buttonDone;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.coupleClubMemberTextView = coupleClubMemberTextView;
    this.coupleClubSectionContainer = coupleClubSectionContainer;
    this.coupleRewardTitleImageView = coupleRewardTitleImageView;
    this.divider = divider;
    this.gamificationPositionTextView = gamificationPositionTextView;
    this.gamificationRankTextView = gamificationRankTextView;
    this.gamificationRankValueTextView = gamificationRankValueTextView;
    this.howItWorksView = howItWorksView;
    this.progressBar = progressBar;
    this.rankupTextView = rankupTextView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.userInfoContainer = userInfoContainer;
    this.userRankInfo = userRankInfo;
    this.viewPager = viewPager;
  }

  /**
   * Returns the view that bind received, which is also the coordinatorLayout field.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEvriVelV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvriVelV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the new view. So parent is
    // passed only to build layout params, and attaching is done as a separate step.
    View root = inflater.inflate(R.layout.fragment_player_club_v2, parent, false);
    // attachToParent true needs a non-null parent; with null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEvriVelV2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // Each step sets id before its lookup and breaks out of this block on null. Leaving the block
    // therefore means id names the missing view, and no later lookup is attempted.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonDone;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The root itself is the coordinatorLayout field, cast rather than looked up; a root of any
      // other type throws ClassCastException here.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.coupleClubMemberTextView;
      TextView coupleClubMemberTextView = ViewBindings.findChildViewById(rootView, id);
      if (coupleClubMemberTextView == null) {
        break missingId;
      }

      id = R.id.coupleClubSectionContainer;
      ConstraintLayout coupleClubSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (coupleClubSectionContainer == null) {
        break missingId;
      }

      id = R.id.coupleRewardTitleImageView;
      ImageView coupleRewardTitleImageView = ViewBindings.findChildViewById(rootView, id);
      if (coupleRewardTitleImageView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gamificationPositionTextView;
      TextView gamificationPositionTextView = ViewBindings.findChildViewById(rootView, id);
      if (gamificationPositionTextView == null) {
        break missingId;
      }

      id = R.id.gamificationRankTextView;
      TextView gamificationRankTextView = ViewBindings.findChildViewById(rootView, id);
      if (gamificationRankTextView == null) {
        break missingId;
      }

      id = R.id.gamificationRankValueTextView;
      TextView gamificationRankValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (gamificationRankValueTextView == null) {
        break missingId;
      }

      id = R.id.howItWorksView;
      AppCompatTextView howItWorksView = ViewBindings.findChildViewById(rootView, id);
      if (howItWorksView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rankupTextView;
      TextView rankupTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankupTextView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userInfoContainer;
      FrameLayout userInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      id = R.id.userRankInfo;
      View userRankInfo = ViewBindings.findChildViewById(rootView, id);
      if (userRankInfo == null) {
        break missingId;
      }
      // The included row gets its own binding. Any exception from its bind is thrown before
      // viewPager is checked.
      ViewHolderLeaderboardV2Binding bindingUserRankInfo = ViewHolderLeaderboardV2Binding.bind(userRankInfo);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView is cast again for the private root, so
      // root and coordinatorLayout refer to one view.
      return new FragmentEvriVelV2Binding((CoordinatorLayout) rootView, appBarLayout, buttonDone,
          collapsingToolbarLayout, coordinatorLayout, coupleClubMemberTextView,
          coupleClubSectionContainer, coupleRewardTitleImageView, divider,
          gamificationPositionTextView, gamificationRankTextView, gamificationRankValueTextView,
          howItWorksView, progressBar, rankupTextView, tabLayout, toolbar, userInfoContainer,
          bindingUserRankInfo, viewPager);
    }
    // getResourceName turns the int ID into a qualified name; if only toolbar is missing, the
    // earlier lookups pass and the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, means callers never get a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
