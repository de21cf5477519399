/*
 * Wraps the placeholder_onboarding_feed layout, whose ShimmerLayout root is the only view the
 * holder keeps. inflate builds the tree and bind wraps the root with no child lookups.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telvilia.mobile.play.R;

import xyz.peridy.shimmerlayout.ShimmerLayout;

public final class PlaceholderOnboardingFeedBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  private PlaceholderOnboardingFeedBinding(@NonNull ShimmerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderOnboardingFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderOnboardingFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params. Attaching happens through addView and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.placeholder_onboarding_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderOnboardingFeedBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView. A root that is not a ShimmerLayout fails
    // at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlaceholderOnboardingFeedBinding((ShimmerLayout) rootView);
  }
}
