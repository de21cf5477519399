/*
 * Wraps the views of the fragment_onboarding layout in one object with a typed, non-null field for
 * each child view, so callers reach them without repeated lookups. Callers either use an inflate
 * overload, which inflates the layout and then calls bind, or pass an already inflated root
 * straight to bind. bind looks up the fifteen child views in a fixed order and builds the instance
 * only if every one is found. Otherwise it throws, naming the first missing id. The object holds
 * view references only and keeps no other state.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

public final class FragmentOnboardingBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts whatever view it receives to CoordinatorLayout only after all
   * lookups succeed, so a root of another type fails with ClassCastException at that last step.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonDone;

  @NonNull
  public final LinearLayout buttonDoneFloatingContainer;

  @NonNull
  public final MaterialButton buttonRetry;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final ImageView headerBackground;

  @NonNull
  public final View headerBackgroundBottomBorder;

  @NonNull
  public final RecyclerView onboardingTitleList;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  @NonNull
  public final TextView titleBottom;

  @NonNull
  public final Group titleGroup;

  @NonNull
  public final TextView titleTop;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * Private, so instances come only from bind, where each argument has already been checked
   * against null.
   */
  private FragmentOnboardingBinding(@NonNull CoordinatorLayout rootView, @NonNull Button buttonDone,
      @NonNull LinearLayout buttonDoneFloatingContainer, @NonNull MaterialButton buttonRetry,
      @NonNull Button buttonSkip, @NonNull ConstraintLayout container,
      @NonNull LinearLayout errorLayout, @NonNull ImageView headerBackground,
      @NonNull View headerBackgroundBottomBorder, @NonNull RecyclerView onboardingTitleList,
      @NonNull ProgressBar progress, @NonNull AppCompatTextView textErrorMessage,
      @NonNull TextView titleBottom, @NonNull Group titleGroup, @NonNull TextView titleTop,
      @NonNull CollapsingToolbarLayout toolbarLayout) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.buttonDoneFloatingContainer = buttonDoneFloatingContainer;
    this.buttonRetry = buttonRetry;
    this.buttonSkip = buttonSkip;
    this.container = container;
    this.errorLayout = errorLayout;
    this.headerBackground = headerBackground;
    this.headerBackgroundBottomBorder = headerBackgroundBottomBorder;
    this.onboardingTitleList = onboardingTitleList;
    this.progress = progress;
    this.textErrorMessage = textErrorMessage;
    this.titleBottom = titleBottom;
    this.titleGroup = titleGroup;
    this.titleTop = titleTop;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached; the
    // caller adds it wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent fixed at false lets the inflater build layout params from
    // parent without adding the view; attaching is done below by hand. If attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a lookup failure leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // Each lookup below sets id before searching, and any null result breaks out of this block to
    // the throw at the end, skipping construction. Only a full set of views reaches the return
    // inside.
    missingId: {
      id = R.id.buttonDone;
      // findChildViewById searches below rootView and casts the match to the declared type, so a
      // view with the right id but the wrong class fails with ClassCastException rather than the
      // missing-view error.
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.buttonDoneFloatingContainer;
      LinearLayout buttonDoneFloatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonDoneFloatingContainer == null) {
        break missingId;
      }

      id = R.id.buttonRetry;
      MaterialButton buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      Button buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      // This id is read from com.karumi.dexter.R rather than com.telvilia.mobile.play.R. The lookup
      // succeeds only if the layout's view carries that same value.
      id = com.karumi.dexter.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.headerBackground;
      ImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.headerBackgroundBottomBorder;
      View headerBackgroundBottomBorder = ViewBindings.findChildViewById(rootView, id);
      if (headerBackgroundBottomBorder == null) {
        break missingId;
      }

      id = R.id.onboardingTitleList;
      RecyclerView onboardingTitleList = ViewBindings.findChildViewById(rootView, id);
      if (onboardingTitleList == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.titleBottom;
      TextView titleBottom = ViewBindings.findChildViewById(rootView, id);
      if (titleBottom == null) {
        break missingId;
      }

      id = R.id.titleGroup;
      Group titleGroup = ViewBindings.findChildViewById(rootView, id);
      if (titleGroup == null) {
        break missingId;
      }

      id = R.id.titleTop;
      TextView titleTop = ViewBindings.findChildViewById(rootView, id);
      if (titleTop == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      return new FragmentOnboardingBinding((CoordinatorLayout) rootView, buttonDone,
          buttonDoneFloatingContainer, buttonRetry, buttonSkip, container, errorLayout,
          headerBackground, headerBackgroundBottomBorder, onboardingTitleList, progress,
          textErrorMessage, titleBottom, titleGroup, titleTop, toolbarLayout);
    }
    // Reached only after a break, while id still holds the failed lookup. getResourceName turns it
    // into its full name, such as <package>:id/buttonRetry when the fourth lookup fails, so the
    // first missing view in lookup order is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
