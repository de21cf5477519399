/*
 * Holds typed references into the activity_loading layout. The inflate overloads build the view
 * tree and pass its root to bind, which finds the Brightcove video view, the progress bar and the
 * video container by ID. bind keeps them with the root in one immutable object, and throws rather
 * than returning a partly filled binding if any of the three is absent.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.telvilia.mobile.play.R;

public final class ActivityLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrightcoveExoPlayerVideoView bcVideoView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Private so that bind is the only way in, which means every field holds a view that a lookup
   * has already found.
   */
  private ActivityLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrightcoveExoPlayerVideoView bcVideoView, @NonNull ProgressBar progress,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.bcVideoView = bcVideoView;
    this.progress = progress;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout parameters from it, while attaching is
    // done by hand below; with attachToParent true, parent must not be null or addView fails.
    View root = inflater.inflate(R.layout.activity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The ID is stored before each lookup so that, after a break, id still names the view that
      // was missing; lookups run in field order and only the first gap is reported.
      id = R.id.bcVideoView;
      BrightcoveExoPlayerVideoView bcVideoView = ViewBindings.findChildViewById(rootView, id);
      if (bcVideoView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new ActivityLoadingBinding((ConstraintLayout) rootView, bcVideoView, progress,
          videoContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
