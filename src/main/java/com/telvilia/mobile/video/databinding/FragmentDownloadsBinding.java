/*
 * Holds direct, typed references to the views of the downloads layout: a download list, a
 * recommendation list with its container and label, empty-state texts, a filter tab bar and an
 * included top action bar. The inflate overloads build the tree from R.layout.fragment_downloads
 * and always hand the root to bind. bind resolves thirteen ids beneath the root in a fixed order
 * and calls the private constructor once all are found. Every field is final and assigned once, so
 * a binding is fixed after creation. The first required view not found ends bind with a
 * NullPointerException naming its id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDownloadsBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout constraintLayout;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final RecyclerView downloadList;

  @NonNull
  public final LinearLayout emptyInfoContainer;

  @NonNull
  public final TabLayout filterTab;

  @NonNull
  public final RecyclerView recommendation;

  @NonNull
  public final LinearLayout recommendationContainer;

  @NonNull
  public final AppCompatTextView textMessageEmptyInfo;

  @NonNull
  public final AppCompatTextView textRecommendation;

  @NonNull
  public final AppCompatTextView textTitleEmptyInfo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds the nested binding built from the included top action bar view in bind, not the included
   * view itself.
   */
  @NonNull
  public final PdsTopActionBarBinding topActionBar;

  /**
   * Private, so instances come only from bind, after every argument has been looked up and checked
   * for null.
   */
  private FragmentDownloadsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout constraintLayout,
      @NonNull ConstraintLayout contentContainer, @NonNull RecyclerView downloadList,
      @NonNull LinearLayout emptyInfoContainer, @NonNull TabLayout filterTab,
      @NonNull RecyclerView recommendation, @NonNull LinearLayout recommendationContainer,
      @NonNull AppCompatTextView textMessageEmptyInfo, @NonNull AppCompatTextView textRecommendation,
      @NonNull AppCompatTextView textTitleEmptyInfo, @NonNull Toolbar toolbar,
      @NonNull PdsTopActionBarBinding topActionBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.constraintLayout = constraintLayout;
    this.contentContainer = contentContainer;
    this.downloadList = downloadList;
    this.emptyInfoContainer = emptyInfoContainer;
    this.filterTab = filterTab;
    this.recommendation = recommendation;
    this.recommendationContainer = recommendationContainer;
    this.textMessageEmptyInfo = textMessageEmptyInfo;
    this.textRecommendation = textRecommendation;
    this.textTitleEmptyInfo = textTitleEmptyInfo;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout params against,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attach set to false, so layout params are resolved against it while
    // attaching stays under the flag below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_downloads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadsBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the missing view.
    int id;
    // Lookups run in this fixed order, so only the first missing view is reported. If appBarLayout
    // and constraintLayout are found but contentContainer is not, id is left at
    // R.id.contentContainer and the later ten ids are never tried.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      LinearLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.downloadList;
      RecyclerView downloadList = ViewBindings.findChildViewById(rootView, id);
      if (downloadList == null) {
        break missingId;
      }

      id = R.id.emptyInfoContainer;
      LinearLayout emptyInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyInfoContainer == null) {
        break missingId;
      }

      id = R.id.filterTab;
      TabLayout filterTab = ViewBindings.findChildViewById(rootView, id);
      if (filterTab == null) {
        break missingId;
      }

      id = R.id.recommendation;
      RecyclerView recommendation = ViewBindings.findChildViewById(rootView, id);
      if (recommendation == null) {
        break missingId;
      }

      id = R.id.recommendationContainer;
      LinearLayout recommendationContainer = ViewBindings.findChildViewById(rootView, id);
      if (recommendationContainer == null) {
        break missingId;
      }

      id = R.id.textMessageEmptyInfo;
      AppCompatTextView textMessageEmptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (textMessageEmptyInfo == null) {
        break missingId;
      }

      id = R.id.textRecommendation;
      AppCompatTextView textRecommendation = ViewBindings.findChildViewById(rootView, id);
      if (textRecommendation == null) {
        break missingId;
      }

      id = R.id.textTitleEmptyInfo;
      AppCompatTextView textTitleEmptyInfo = ViewBindings.findChildViewById(rootView, id);
      if (textTitleEmptyInfo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topActionBar;
      // Taken as a plain View because it is the root of an included layout, which is wrapped in
      // its own binding below.
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      PdsTopActionBarBinding binding_topActionBar = PdsTopActionBarBinding.bind(topActionBar);

      // The cast expects a CoordinatorLayout root; any other root type fails here with
      // ClassCastException, after all thirteen lookups succeeded.
      return new FragmentDownloadsBinding((CoordinatorLayout) rootView, appBarLayout,
          constraintLayout, contentContainer, downloadList, emptyInfoContainer, filterTab,
          recommendation, recommendationContainer, textMessageEmptyInfo, textRecommendation,
          textTitleEmptyInfo, toolbar, binding_topActionBar);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
