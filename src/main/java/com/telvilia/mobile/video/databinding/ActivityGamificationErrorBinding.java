/*
 * Holds direct references to the views of a gamification error screen: a close icon, an inner
 * container, an error image and message, a go-back button and a toolbar background view. inflate
 * builds the tree and passes it to bind, which looks up the six ids in a fixed order and stops at
 * the first one that is absent. On success it returns one holder whose public fields are final and
 * non-null. On failure a NullPointerException carries the resource name of the missing id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ActivityGamificationErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView errorImageView;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final AppCompatButton goBackButton;

  @NonNull
  public final View toolbarBackgroundView;

  /**
   * Private, so the one way to get an instance is bind, after every lookup has succeeded.
   */
  private ActivityGamificationErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeButton, @NonNull ConstraintLayout container,
      @NonNull AppCompatImageView errorImageView, @NonNull TextView errorMessageTextView,
      @NonNull AppCompatButton goBackButton, @NonNull View toolbarBackgroundView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.errorImageView = errorImageView;
    this.errorMessageTextView = errorMessageTextView;
    this.goBackButton = goBackButton;
    this.toolbarBackgroundView = toolbarBackgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamificationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamificationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params but not attached here, and the addView below does the
    // attaching. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_gamification_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamificationErrorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so a null result breaks out with id pointing at
    // that view. The check order decides what is reported: if both errorImageView and goBackButton
    // are absent, the break happens at errorImageView and the message names that id.
    missingId: {
      id = com.telvilia.mobile.play.R.id.closeButton;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.errorImageView;
      AppCompatImageView errorImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorImageView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.errorMessageTextView;
      TextView errorMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorMessageTextView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.goBackButton;
      AppCompatButton goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.toolbarBackgroundView;
      View toolbarBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackgroundView == null) {
        break missingId;
      }

      // The root cast comes after all six lookups, so a root of the wrong type throws
      // ClassCastException only when every child was found.
      return new ActivityGamificationErrorBinding((ConstraintLayout) rootView, closeButton,
          container, errorImageView, errorMessageTextView, goBackButton, toolbarBackgroundView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
