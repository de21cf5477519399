/*
 * Holds typed references to the seven child views of the fragment_onboarding_loading layout, whose
 * root is a ConstraintLayout. Both inflate methods end in bind, which looks up each child by id in
 * a fixed order and either builds the binding or throws naming the first absent view. Because the
 * constructor is private, every instance comes from bind with all fields non-null.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentOnboardingLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bottomGradient;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ScrollView imageContainer;

  @NonNull
  public final AppCompatTextView loadingMessage;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView topBackground;

  @NonNull
  public final ImageView topGradient;

  /**
   * Private, so instances exist only after bind has checked all seven views.
   */
  private FragmentOnboardingLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bottomGradient, @NonNull ImageView image,
      @NonNull ScrollView imageContainer, @NonNull AppCompatTextView loadingMessage,
      @NonNull ImageView logo, @NonNull ImageView topBackground, @NonNull ImageView topGradient) {
    this.rootView = rootView;
    this.bottomGradient = bottomGradient;
    this.image = image;
    this.imageContainer = imageContainer;
    this.loadingMessage = loadingMessage;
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
  public static FragmentOnboardingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root element's layout_ attributes yield no layout params
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's root for bind; attachment, when
    // asked for, happens through addView below.
    View root = inflater.inflate(R.layout.fragment_onboarding_loading, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a null parent makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLoadingBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it names the first missing view in the
    // order bottomGradient, image, imageContainer, loadingMessage, logo, topBackground,
    // topGradient.
    missingId: {
      id = R.id.bottomGradient;
      ImageView bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }

      // This id is read from the com.karumi.dexter R class, not the app's R; the lookup matches
      // whichever view in the tree carries that numeric value.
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

      id = R.id.loadingMessage;
      AppCompatTextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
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

      // The root is cast only here, after all seven lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException only when every child was found. No public
      // field holds the root; it is reached through getRoot.
      return new FragmentOnboardingLoadingBinding((ConstraintLayout) rootView, bottomGradient,
          image, imageContainer, loadingMessage, logo, topBackground, topGradient);
    }
    // getResourceName gives the full package:id/entry name of the failing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
