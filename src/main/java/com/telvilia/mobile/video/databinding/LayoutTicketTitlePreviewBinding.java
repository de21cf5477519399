/*
 * Holds typed references to the title preview card layout, whose root is a CardView with a poster
 * image, a live indicator, two play icons, a play icon card, a blur view and two progress views.
 * Both inflate overloads create the layout detached and pass its root to bind, which looks up
 * eight children by id in a fixed order. bind returns a binding only when all eight are found;
 * otherwise it throws with the resource name of the first missing id. The references are final and
 * never reassigned, so a binding stays tied to the one view tree it was built from.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class LayoutTicketTitlePreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imagePoster;

  @NonNull
  public final LiveIndicatorView liveStatus;

  @NonNull
  public final AppCompatImageView playIcon;

  @NonNull
  public final CardView playIconCardView;

  @NonNull
  public final RealtimeBlurView progressBlurView;

  /**
   * progressWatching, a platform ProgressBar, and revampProgressWatching, a material
   * LinearProgressIndicator, are both required, so bind fails unless the layout holds both.
   */
  @NonNull
  public final ProgressBar progressWatching;

  @NonNull
  public final AppCompatImageView revampPlayIcon;

  @NonNull
  public final LinearProgressIndicator revampProgressWatching;

  /**
   * Private, so instances come only from bind, after every child lookup has returned non-null.
   */
  private LayoutTicketTitlePreviewBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView imagePoster, @NonNull LiveIndicatorView liveStatus,
      @NonNull AppCompatImageView playIcon, @NonNull CardView playIconCardView,
      @NonNull RealtimeBlurView progressBlurView, @NonNull ProgressBar progressWatching,
      @NonNull AppCompatImageView revampPlayIcon,
      @NonNull LinearProgressIndicator revampProgressWatching) {
    this.rootView = rootView;
    this.imagePoster = imagePoster;
    this.liveStatus = liveStatus;
    this.playIcon = playIcon;
    this.playIconCardView = playIconCardView;
    this.progressBlurView = progressBlurView;
    this.progressWatching = progressWatching;
    this.revampPlayIcon = revampPlayIcon;
    this.revampProgressWatching = revampProgressWatching;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTicketTitlePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTicketTitlePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the inflater returns the card itself rather than parent; parent only
    // lends layout params.
    View root = inflater.inflate(R.layout.layout_ticket_title_preview, parent, false);
    if (attachToParent) {
      // Attaching by hand keeps the returned root the card; parent must be non-null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTicketTitlePreviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, with its id left in "id".
    int id;
    missingId: {
      // Lookups run in declaration order, so when several views are missing only the first one is
      // reported, which here would be imagePoster.
      id = R.id.imagePoster;
      AppCompatImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.liveStatus;
      LiveIndicatorView liveStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.playIcon;
      AppCompatImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.playIconCardView;
      CardView playIconCardView = ViewBindings.findChildViewById(rootView, id);
      if (playIconCardView == null) {
        break missingId;
      }

      id = R.id.progressBlurView;
      RealtimeBlurView progressBlurView = ViewBindings.findChildViewById(rootView, id);
      if (progressBlurView == null) {
        break missingId;
      }

      id = R.id.progressWatching;
      ProgressBar progressWatching = ViewBindings.findChildViewById(rootView, id);
      if (progressWatching == null) {
        break missingId;
      }

      id = R.id.revampPlayIcon;
      AppCompatImageView revampPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (revampPlayIcon == null) {
        break missingId;
      }

      id = R.id.revampProgressWatching;
      LinearProgressIndicator revampProgressWatching = ViewBindings.findChildViewById(rootView, id);
      if (revampProgressWatching == null) {
        break missingId;
      }

      // The cast requires rootView to be a CardView; a root of a different type throws
      // ClassCastException after all the lookups succeed.
      return new LayoutTicketTitlePreviewBinding((CardView) rootView, imagePoster, liveStatus,
          playIcon, playIconCardView, progressBlurView, progressWatching, revampPlayIcon,
          revampProgressWatching);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
