/*
 * Gives typed access to the views of the fragment_onboarding_feed_v2 layout, whose root is a
 * CoordinatorLayout. Callers use inflate, which inflates the layout, optionally attaches it and
 * then calls bind, or they call bind on an existing root. bind looks up fifteen entries in a fixed
 * order and turns the included loadingView into a PlaceholderOnboardingFeedBinding. It constructs
 * the object only if none of the fifteen is missing; otherwise a NullPointerException names the
 * first missing id. The Before and After header views and groups are all required, so the layout
 * must hold both sets at once.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentOnboardingFeedV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppCompatTextView badgeLabel;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final AppCompatTextView countUnitText;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final Group headerAfterSelectGroup;

  @NonNull
  public final Group headerBeforeSelectGroup;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Nested wrapper for the included placeholder layout, not the raw included View.
   */
  @NonNull
  public final PlaceholderOnboardingFeedBinding loadingView;

  @NonNull
  public final AppCompatTextView subtitleTextBefore;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  /**
   * Typed as TextSwitcher, so the view with this id must be one, or the lookup's cast fails with
   * ClassCastException.
   */
  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final AppCompatTextView titleTextAfter;

  @NonNull
  public final AppCompatTextView titleTextBefore;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private FragmentOnboardingFeedV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatTextView badgeLabel,
      @NonNull Button buttonRefresh, @NonNull AppCompatTextView countUnitText,
      @NonNull Group errorGroup, @NonNull RecyclerView feedList,
      @NonNull Group headerAfterSelectGroup, @NonNull Group headerBeforeSelectGroup,
      @NonNull ConstraintLayout headerLayout, @NonNull PlaceholderOnboardingFeedBinding loadingView,
      @NonNull AppCompatTextView subtitleTextBefore, @NonNull AppCompatTextView textErrorMessage,
      @NonNull TextSwitcher textSwitcher, @NonNull AppCompatTextView titleTextAfter,
      @NonNull AppCompatTextView titleTextBefore) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.badgeLabel = badgeLabel;
    this.buttonRefresh = buttonRefresh;
    this.countUnitText = countUnitText;
    this.errorGroup = errorGroup;
    this.feedList = feedList;
    this.headerAfterSelectGroup = headerAfterSelectGroup;
    this.headerBeforeSelectGroup = headerBeforeSelectGroup;
    this.headerLayout = headerLayout;
    this.loadingView = loadingView;
    this.subtitleTextBefore = subtitleTextBefore;
    this.textErrorMessage = textErrorMessage;
    this.textSwitcher = textSwitcher;
    this.titleTextAfter = titleTextAfter;
    this.titleTextBefore = titleTextBefore;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingFeedV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFeedV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done below by hand and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_feed_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingFeedV2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Each failed lookup breaks out of this block to the throw, with id still naming that lookup.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.badgeLabel;
      AppCompatTextView badgeLabel = ViewBindings.findChildViewById(rootView, id);
      if (badgeLabel == null) {
        break missingId;
      }

      id = R.id.buttonRefresh;
      Button buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.countUnitText;
      AppCompatTextView countUnitText = ViewBindings.findChildViewById(rootView, id);
      if (countUnitText == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.feedList;
      RecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      id = R.id.headerAfterSelectGroup;
      Group headerAfterSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerAfterSelectGroup == null) {
        break missingId;
      }

      id = R.id.headerBeforeSelectGroup;
      Group headerBeforeSelectGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerBeforeSelectGroup == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Fetched as a plain View; only the include's root is needed to build the nested binding.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested bind runs inside the labelled block. If it throws for a view of its own, that
      // exception replaces the missing-view message built below.
      PlaceholderOnboardingFeedBinding binding_loadingView = PlaceholderOnboardingFeedBinding.bind(loadingView);

      id = R.id.subtitleTextBefore;
      AppCompatTextView subtitleTextBefore = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextBefore == null) {
        break missingId;
      }

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.textSwitcher;
      TextSwitcher textSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (textSwitcher == null) {
        break missingId;
      }

      id = R.id.titleTextAfter;
      AppCompatTextView titleTextAfter = ViewBindings.findChildViewById(rootView, id);
      if (titleTextAfter == null) {
        break missingId;
      }

      id = R.id.titleTextBefore;
      AppCompatTextView titleTextBefore = ViewBindings.findChildViewById(rootView, id);
      if (titleTextBefore == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after all lookups and the nested bind
      // have succeeded.
      return new FragmentOnboardingFeedV2Binding((CoordinatorLayout) rootView, appBarLayout,
          badgeLabel, buttonRefresh, countUnitText, errorGroup, feedList, headerAfterSelectGroup,
          headerBeforeSelectGroup, headerLayout, binding_loadingView, subtitleTextBefore,
          textErrorMessage, textSwitcher, titleTextAfter, titleTextBefore);
    }
    // e.g. if only textSwitcher is absent, the twelve earlier lookups and the nested bind succeed,
    // and the message names an id ending in textSwitcher.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
