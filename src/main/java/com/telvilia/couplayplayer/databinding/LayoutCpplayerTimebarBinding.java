/*
 * Wraps the layout_cpplayer_timebar layout, whose FrameLayout root holds an ExoPlayer
 * StyledPlayerControlView. inflate builds the layout, and bind finds the control view by id. bind
 * then stores the root twice: as rootView for getRoot and as the public playerController field.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

import com.telvilia.mobile.play.R;

public final class LayoutCpplayerTimebarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StyledPlayerControlView exoControl;

  @NonNull
  public final FrameLayout playerController;

  private LayoutCpplayerTimebarBinding(@NonNull FrameLayout rootView,
      @NonNull StyledPlayerControlView exoControl, @NonNull FrameLayout playerController) {
    this.rootView = rootView;
    this.exoControl = exoControl;
    this.playerController = playerController;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpplayerTimebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpplayerTimebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root instead of parent. A null parent combined with
    // attachToParent set to true throws at addView.
    View root = inflater.inflate(R.layout.layout_cpplayer_timebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpplayerTimebarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.exoControl;
      StyledPlayerControlView exoControl = ViewBindings.findChildViewById(rootView, id);
      if (exoControl == null) {
        break missingId;
      }

      // playerController is the same FrameLayout as rootView. It is taken by cast because
      // findChildViewById only searches below the root.
      FrameLayout playerController = (FrameLayout) rootView;

      return new LayoutCpplayerTimebarBinding((FrameLayout) rootView, exoControl, playerController);
    }
    // Only exoControl can be missing, so this message always names that id in package:id/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
