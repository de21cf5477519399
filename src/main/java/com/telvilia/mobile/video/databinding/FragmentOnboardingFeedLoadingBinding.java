/*
 * Binds the fragment_onboarding_feed_loading layout, whose root is a ConstraintLayout, to an
 * object holding typed references to its views. inflate inflates and optionally attaches the root,
 * then calls bind. bind collects the views in a fixed order and throws with the first missing id's
 * name if any lookup returns null. One field, contentLayout, is the root itself rather than a
 * looked-up child.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentOnboardingFeedLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomGradient;

  /**
   * Same object as rootView, because bind assigns both from the one cast root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ScrollView imageContainer;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView topBackground;

  @NonNull
  public final ImageView topGradient;

  private FragmentOnboardingFeedLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomGradient, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView image, @NonNull ScrollView imageContainer,
      @NonNull TextView loadingText, @NonNull ImageView logo, @NonNull ImageView topBackground,
      @NonNull ImageView topGradient) {
    this.rootView = rootView;
    this.bottomGradient = bottomGradient;
    this.contentLayout = contentLayout;
    this.image = image;
    this.imageContainer = imageContainer;
    this.loadingText = loadingText;
    this.logo = logo;
    this.topBackground = topBackground;
    this.topGradient = topGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingFeedLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingFeedLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_feed_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingFeedLoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported.
    int id;
    // A null lookup breaks out to the throw; id keeps the value of the lookup that failed.
    missingId: {
      id = R.id.bottomGradient;
      ImageView bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly, and id is left at
      // bottomGradient's value. A root that is not a ConstraintLayout throws ClassCastException
      // here, before the remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // id comes from com.karumi.dexter.R, not the app's R, so this lookup matches only if the
      // layout's view carries that value.
      id = com.karumi.dexter.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      ScrollView imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.topBackground;
      ImageView topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.topGradient;
      ImageView topGradient = ViewBindings.findChildViewById(rootView, id);
      if (topGradient == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field; the same object was already passed as
      // contentLayout.
      return new FragmentOnboardingFeedLoadingBinding((ConstraintLayout) rootView, bottomGradient,
          contentLayout, image, imageContainer, loadingText, logo, topBackground, topGradient);
    }
    // The reported name is the first id in lookup order that was not found, e.g. one ending in
    // id/logo when loadingText was found but logo was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
