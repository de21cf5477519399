/*
 * Binds the views of layout_cpplayer to typed fields. inflate builds the layout and passes its
 * root to bind, which looks up each required child by id in a fixed order and returns a binding
 * holding the root and those children. The root must be a FrameLayout, and it also serves as
 * container. If any child is missing, bind throws an exception naming the first missing id, so
 * callers get either a complete binding or an exception.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.telvilia.mobile.play.R;

/**
 * View binding for the layout layout_cpplayer.
 */
public final class LayoutCpplayerBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts it to FrameLayout, so a layout with another
   * root type fails with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final StyledPlayerView prerollPlayerView;

  @NonNull
  public final ImageView playerImageView;

  @NonNull
  public final SubtitleView customSubtitle;

  @NonNull
  public final ProgressBar playerBufferingProgress;

  private LayoutCpplayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull StyledPlayerView playerView, @NonNull StyledPlayerView prerollPlayerView, @NonNull ImageView playerImageView, @NonNull SubtitleView customSubtitle, @NonNull ProgressBar playerBufferingProgress) {
    this.rootView = rootView;
    this.container = container;
    this.playerView = playerView;
    this.prerollPlayerView = prerollPlayerView;
    this.playerImageView = playerImageView;
    this.customSubtitle = customSubtitle;
    this.playerBufferingProgress = playerBufferingProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpplayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved into layout params, and the
    // view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpplayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the parent build the root's layout
    // params, while the root is added by hand below; attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_cpplayer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpplayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out so that its id can be named.
    int id;
    // Each step stores id before it searches, so on a break id holds the first missing view; a
    // layout without prerollPlayerView fails naming it, whatever comes later.
    missingId: {
      id = R.id.playerView;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.prerollPlayerView;
      StyledPlayerView prerollPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (prerollPlayerView == null) {
        break missingId;
      }

      id = R.id.playerImageView;
      ImageView playerImageView = ViewBindings.findChildViewById(rootView, id);
      if (playerImageView == null) {
        break missingId;
      }

      id = R.id.customSubtitle;
      SubtitleView customSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (customSubtitle == null) {
        break missingId;
      }

      id = R.id.playerBufferingProgress;
      ProgressBar playerBufferingProgress = ViewBindings.findChildViewById(rootView, id);
      if (playerBufferingProgress == null) {
        break missingId;
      }

      return new LayoutCpplayerBinding((FrameLayout) rootView, (FrameLayout) rootView, playerView, prerollPlayerView, playerImageView, customSubtitle, playerBufferingProgress);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
