/*
 * Holds typed references to the title preview layout: a CardView root with a poster, a live
 * indicator, two play icons, a play icon card, a blur view and two progress views. Either inflate
 * overload builds the tree from layout_title_preview and passes its root to bind, which checks
 * eight children by id in a fixed order. All eight must be present; the first one missing is
 * reported by its resource name in a NullPointerException. The fields match
 * LayoutTicketTitlePreviewBinding one for one, but this class reads a different layout resource.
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

public final class LayoutTitlePreviewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView imagePoster;

  @NonNull
  public final LiveIndicatorView liveStatus;

  @NonNull
  public final AppCompatImageView playIcon;

  /**
   * A CardView nested inside the CardView root and looked up by its own id.
   */
  @NonNull
  public final CardView playIconCardView;

  @NonNull
  public final RealtimeBlurView progressBlurView;

  @NonNull
  public final ProgressBar progressWatching;

  @NonNull
  public final AppCompatImageView revampPlayIcon;

  @NonNull
  public final LinearProgressIndicator revampProgressWatching;

  /**
   * Only bind calls this, after all eight lookups have returned non-null views.
   */
  private LayoutTitlePreviewBinding(@NonNull CardView rootView,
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
  public static LayoutTitlePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the root are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitlePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated card, not parent, is returned and then bound.
    View root = inflater.inflate(R.layout.layout_title_preview, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitlePreviewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, with its id left in "id".
    int id;
    missingId: {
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
      // This is the last lookup; reaching the return below means every required child exists.
      LinearProgressIndicator revampProgressWatching = ViewBindings.findChildViewById(rootView, id);
      if (revampProgressWatching == null) {
        break missingId;
      }

      return new LayoutTitlePreviewBinding((CardView) rootView, imagePoster, liveStatus, playIcon,
          playIconCardView, progressBlurView, progressWatching, revampPlayIcon,
          revampProgressWatching);
    }
    // For example, a layout without playIcon gives a message ending in id/playIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
