/*
 * Binds the views of the fragment_my_purchase layout to typed final fields. The inflate overloads
 * inflate the layout and hand the root to bind, which looks up each required child by ID and wraps
 * the top action bar include in its own binding. The first absent view ends the lookup with a
 * NullPointerException naming its ID. Every field is required, so a returned binding holds no null
 * references.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances are immutable holders; each field is assigned once in the private constructor.
 */
public final class FragmentMyPurchaseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Button buttonRefresh;

  /**
   * The same object as rootLayout: bind sets it from the root itself instead of looking up a
   * child, so both references always point to one view.
   */
  @NonNull
  public final CoordinatorLayout coordinatorContainer;

  @NonNull
  public final TabLayout filterTab;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imageEmptyState;

  @NonNull
  public final RecyclerView myPurchaseList;

  @NonNull
  public final ScrollView scrollViewEmptyStateContainer;

  @NonNull
  public final AppCompatTextView textEmptyStateDesc;

  @NonNull
  public final AppCompatTextView textEmptyStateTitle;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as the nested binding of the included action bar, not as a plain view.
   */
  @NonNull
  public final PdsTopActionBarBinding topActionBar;

  @NonNull
  public final ProgressBar viewLoading;

  /**
   * Private so only bind, after its checks, creates instances.
   */
  private FragmentMyPurchaseBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull Guideline bottomGuideline, @NonNull Button buttonRefresh,
      @NonNull CoordinatorLayout coordinatorContainer, @NonNull TabLayout filterTab,
      @NonNull ConstraintLayout headerLayout, @NonNull ImageView imageEmptyState,
      @NonNull RecyclerView myPurchaseList, @NonNull ScrollView scrollViewEmptyStateContainer,
      @NonNull AppCompatTextView textEmptyStateDesc,
      @NonNull AppCompatTextView textEmptyStateTitle, @NonNull AppCompatTextView textErrorMessage,
      @NonNull Toolbar toolbar, @NonNull PdsTopActionBarBinding topActionBar,
      @NonNull ProgressBar viewLoading) {
    this.rootLayout = rootLayout;
    this.bottomGuideline = bottomGuideline;
    this.buttonRefresh = buttonRefresh;
    this.coordinatorContainer = coordinatorContainer;
    this.filterTab = filterTab;
    this.headerLayout = headerLayout;
    this.imageEmptyState = imageEmptyState;
    this.myPurchaseList = myPurchaseList;
    this.scrollViewEmptyStateContainer = scrollViewEmptyStateContainer;
    this.textEmptyStateDesc = textEmptyStateDesc;
    this.textEmptyStateTitle = textEmptyStateTitle;
    this.textErrorMessage = textErrorMessage;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMyPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout parameters; attaching is
    // done by addView below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyPurchaseBinding bind(@NonNull View rootView) {
    // Tracks the ID currently being looked up, so the message after the block names the view that
    // was absent.
    int id;
    // Any null lookup breaks out here and skips the return. Order decides which view is named:
    // with headerLayout and toolbar both absent, only headerLayout is reported.
    missingId: {
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.buttonRefresh;
      Button buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      // The root is cast before any further child lookup. A root that is not a CoordinatorLayout
      // therefore throws ClassCastException here, ahead of any missing-view check.
      CoordinatorLayout coordinatorContainer = (CoordinatorLayout) rootView;

      id = R.id.filterTab;
      TabLayout filterTab = ViewBindings.findChildViewById(rootView, id);
      if (filterTab == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imageEmptyState;
      ImageView imageEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyState == null) {
        break missingId;
      }

      id = R.id.myPurchaseList;
      RecyclerView myPurchaseList = ViewBindings.findChildViewById(rootView, id);
      if (myPurchaseList == null) {
        break missingId;
      }

      id = R.id.scrollViewEmptyStateContainer;
      ScrollView scrollViewEmptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewEmptyStateContainer == null) {
        break missingId;
      }

      id = R.id.textEmptyStateDesc;
      AppCompatTextView textEmptyStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyStateDesc == null) {
        break missingId;
      }

      id = R.id.textEmptyStateTitle;
      AppCompatTextView textEmptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyStateTitle == null) {
        break missingId;
      }

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_action_bar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      // Binds the included action bar only after confirming that its root view exists.
      PdsTopActionBarBinding bindingTopActionBar = PdsTopActionBarBinding.bind(topActionBar);

      id = R.id.viewLoading;
      ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // The root is passed twice, as rootLayout and as coordinatorContainer, matching the cast
      // above.
      return new FragmentMyPurchaseBinding((CoordinatorLayout) rootView, bottomGuideline,
          buttonRefresh, coordinatorContainer, filterTab, headerLayout, imageEmptyState,
          myPurchaseList, scrollViewEmptyStateContainer, textEmptyStateDesc, textEmptyStateTitle,
          textErrorMessage, toolbar, bindingTopActionBar, viewLoading);
    }
    // Turns the last attempted ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
