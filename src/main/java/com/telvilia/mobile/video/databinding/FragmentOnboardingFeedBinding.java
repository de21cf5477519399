/*
 * Holds typed references to the views of the fragment_onboarding_feed layout, including a nested
 * binding for an included placeholder. inflate inflates the layout, optionally attaches it, and
 * hands the root to bind. bind looks up each child in a fixed order and returns an instance only
 * when all nine are present; otherwise it throws with the first missing id's resource name. The
 * loadingView lookup differs from the rest: its raw view is passed to
 * PlaceholderOnboardingFeedBinding.bind, and the result is stored instead of the view.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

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

public final class FragmentOnboardingFeedBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Wrapper for the included placeholder layout rather than a View; its own views are reached
   * through this object.
   */
  @NonNull
  public final PlaceholderOnboardingFeedBinding loadingView;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  @NonNull
  public final AppCompatTextView titleText;

  private FragmentOnboardingFeedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button buttonRefresh,
      @NonNull Group errorGroup, @NonNull RecyclerView feedList,
      @NonNull ConstraintLayout headerLayout, @NonNull PlaceholderOnboardingFeedBinding loadingView,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView textErrorMessage,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonRefresh = buttonRefresh;
    this.errorGroup = errorGroup;
    this.feedList = feedList;
    this.headerLayout = headerLayout;
    this.loadingView = loadingView;
    this.subtitleText = subtitleText;
    this.textErrorMessage = textErrorMessage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attaching is done below by hand. If
    // attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingFeedBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Any null lookup breaks to the throw after this block, with id still set to that lookup's id.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonRefresh;
      Button buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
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

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // Looked up as a plain View because only the included layout's root is needed here; the
      // typed wrapper is built from it on the next line.
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      // The nested bind runs inside the labelled block, so the outer binding is built only after
      // it returns. If it throws for a missing view of its own, that exception propagates in place
      // of the message below.
      PlaceholderOnboardingFeedBinding binding_loadingView = PlaceholderOnboardingFeedBinding.bind(loadingView);

      id = R.id.subtitleText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to CoordinatorLayout comes last, so a root of another type is caught only after
      // all nine lookups pass.
      return new FragmentOnboardingFeedBinding((CoordinatorLayout) rootView, appBarLayout,
          buttonRefresh, errorGroup, feedList, headerLayout, binding_loadingView, subtitleText,
          textErrorMessage, titleText);
    }
    // getResourceName maps the integer id to its package:type/entry name, e.g. one ending in
    // id/feedList if the fourth lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
