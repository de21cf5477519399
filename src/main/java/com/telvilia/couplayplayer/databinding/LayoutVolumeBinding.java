/*
 * Inflates the volume layout and exposes its container, progress bar and Lottie animation view as
 * typed fields. Both inflate overloads inflate the layout detached, attach it to the parent only
 * when asked, then pass the root to bind. bind looks up each required child by id and throws,
 * naming the first one missing, so a binding only exists with all three fields non-null.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import com.telvilia.mobile.play.R;

public final class LayoutVolumeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView gesturePlayerAudioLottieLottieView;

  @NonNull
  public final ContentLoadingProgressBar gesturePlayerBrightnessProgressBarLottieViewProgress1;

  @NonNull
  public final FrameLayout gesturePlayerBrightnessProgressBarLottieViewProgress1FrameLayout;

  private LayoutVolumeBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView gesturePlayerAudioLottieLottieView,
      @NonNull ContentLoadingProgressBar gesturePlayerBrightnessProgressBarLottieViewProgress1,
      @NonNull FrameLayout gesturePlayerBrightnessProgressBarLottieViewProgress1FrameLayout) {
    this.rootView = rootView;
    this.gesturePlayerAudioLottieLottieView = gesturePlayerAudioLottieLottieView;
    this.gesturePlayerBrightnessProgressBarLottieViewProgress1 = gesturePlayerBrightnessProgressBarLottieViewProgress1;
    this.gesturePlayerBrightnessProgressBarLottieViewProgress1FrameLayout = gesturePlayerBrightnessProgressBarLottieViewProgress1FrameLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the inflated root is returned rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_volume, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVolumeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    // Each lookup stores its id before searching, so after a break id still names the missing
    // view; the order checked is container, progress bar, then Lottie view.
    missingId: {
      id = R.id.volume_container;
      FrameLayout gesturePlayerBrightnessProgressBarLottieViewProgress1FrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gesturePlayerBrightnessProgressBarLottieViewProgress1FrameLayout == null) {
        break missingId;
      }

      id = R.id.volume_progress;
      ContentLoadingProgressBar gesturePlayerBrightnessProgressBarLottieViewProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (gesturePlayerBrightnessProgressBarLottieViewProgress1 == null) {
        break missingId;
      }

      id = R.id.volume_lottie;
      LottieAnimationView gesturePlayerAudioLottieLottieView = ViewBindings.findChildViewById(rootView, id);
      if (gesturePlayerAudioLottieLottieView == null) {
        break missingId;
      }

      // Reached only when all three children were found.
      return new LayoutVolumeBinding((FrameLayout) rootView, gesturePlayerAudioLottieLottieView,
          gesturePlayerBrightnessProgressBarLottieViewProgress1,
          gesturePlayerBrightnessProgressBarLottieViewProgress1FrameLayout);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
