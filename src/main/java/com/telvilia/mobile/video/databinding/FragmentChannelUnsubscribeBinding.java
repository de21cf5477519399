/*
 * Gives typed access to the views of the fragment_channel_unsubscribe layout. inflate builds the
 * tree and passes its root to bind, and bind can also be called directly on an existing tree. bind
 * checks each required child in turn, stops at the first absent one and throws an exception naming
 * its id. When every check passes, it builds the binding through the private constructor.
 * Afterwards the fields only point at views and are never reassigned.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.PlayActionButton;
import com.google.android.material.imageview.ShapeableImageView;

public final class FragmentChannelUnsubscribeBinding implements ViewBinding {
  /**
   * Layout root, reached from outside only through getRoot; it has the ConstraintLayout type
   * because bind casts the view it receives.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTitle;

  @NonNull
  public final AppCompatImageView bgGradient;

  @NonNull
  public final AppCompatImageView buttonClose;

  /**
   * Both action buttons are PlayActionButton instances, and each needs its own id because bind
   * looks them up one at a time.
   */
  @NonNull
  public final PlayActionButton buttonUnsubscribe;

  @NonNull
  public final PlayActionButton buttonWatch;

  @NonNull
  public final ShapeableImageView posterImage;

  @NonNull
  public final AppCompatTextView textSubPlansSubtitle;

  @NonNull
  public final AppCompatTextView textSubPlansTitle;

  @NonNull
  public final AppCompatImageView titleImage;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only once every view
   * has been found.
   */
  private FragmentChannelUnsubscribeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTitle, @NonNull AppCompatImageView bgGradient,
      @NonNull AppCompatImageView buttonClose, @NonNull PlayActionButton buttonUnsubscribe,
      @NonNull PlayActionButton buttonWatch, @NonNull ShapeableImageView posterImage,
      @NonNull AppCompatTextView textSubPlansSubtitle, @NonNull AppCompatTextView textSubPlansTitle,
      @NonNull AppCompatImageView titleImage, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.barrierTitle = barrierTitle;
    this.bgGradient = bgGradient;
    this.buttonClose = buttonClose;
    this.buttonUnsubscribe = buttonUnsubscribe;
    this.buttonWatch = buttonWatch;
    this.posterImage = posterImage;
    this.textSubPlansSubtitle = textSubPlansSubtitle;
    this.textSubPlansTitle = textSubPlansTitle;
    this.titleImage = titleImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no container and no attaching, leaving the caller to place the
   * root view.
   */
  @NonNull
  public static FragmentChannelUnsubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelUnsubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root even when a parent
    // is given; the parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_channel_unsubscribe, parent, false);
    // Attaching happens only on request, and then parent must not be null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Passing a view of another layout fails at the first id it lacks: with barrierTitle absent, the
   * message names barrierTitle before any other view is checked. A found set of views on a root
   * that is not a ConstraintLayout fails at the cast instead.
   */
  @NonNull
  public static FragmentChannelUnsubscribeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.barrierTitle;
      Barrier barrierTitle = ViewBindings.findChildViewById(rootView, id);
      if (barrierTitle == null) {
        break missingId;
      }

      id = R.id.bgGradient;
      AppCompatImageView bgGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgGradient == null) {
        break missingId;
      }

      id = R.id.buttonClose;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.buttonUnsubscribe;
      PlayActionButton buttonUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnsubscribe == null) {
        break missingId;
      }

      // buttonWatch comes after buttonUnsubscribe, so when both are absent the error names
      // buttonUnsubscribe.
      id = R.id.buttonWatch;
      PlayActionButton buttonWatch = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatch == null) {
        break missingId;
      }

      id = R.id.posterImage;
      ShapeableImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.textSubPlansSubtitle;
      AppCompatTextView textSubPlansSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubPlansSubtitle == null) {
        break missingId;
      }

      id = R.id.textSubPlansTitle;
      AppCompatTextView textSubPlansTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubPlansTitle == null) {
        break missingId;
      }

      id = R.id.titleImage;
      AppCompatImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentChannelUnsubscribeBinding((ConstraintLayout) rootView, barrierTitle,
          bgGradient, buttonClose, buttonUnsubscribe, buttonWatch, posterImage,
          textSubPlansSubtitle, textSubPlansTitle, titleImage, titleText);
    }
    // The id variable still holds the last id tried, which is the one that broke out; its resource
    // name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
