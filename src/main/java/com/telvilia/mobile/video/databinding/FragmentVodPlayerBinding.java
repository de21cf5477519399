/*
 * Binds the fragment_vod_player layout, whose root is a player drawer container holding the player
 * view, its control view and a drawer view. inflate builds the tree and delegates to bind, which
 * resolves the three children by id and constructs the holder. The root itself is also exposed as
 * drawerContainer.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.couplayplayer.view.CpPlayerView;
import com.telvilia.couplayplayer.view.control.CpPlayerControlView;
import com.telvilia.couplayplayer.view.drawer.CpPlayerDrawerContainerLayout;
import com.telvilia.couplayplayer.view.drawer.CpPlayerDrawerView;
import com.telvilia.mobile.play.R;

public final class FragmentVodPlayerBinding implements ViewBinding {
  @NonNull
  private final CpPlayerDrawerContainerLayout rootView;

  @NonNull
  public final CpPlayerControlView cpPlayerControlView;

  @NonNull
  public final CpPlayerDrawerView cpPlayerDrawerView;

  /**
   * Same object as the root returned by getRoot, taken from the cast done at the start of bind.
   */
  @NonNull
  public final CpPlayerDrawerContainerLayout drawerContainer;

  @NonNull
  public final CpPlayerView playerView;

  private FragmentVodPlayerBinding(@NonNull CpPlayerDrawerContainerLayout rootView,
      @NonNull CpPlayerControlView cpPlayerControlView,
      @NonNull CpPlayerDrawerView cpPlayerDrawerView,
      @NonNull CpPlayerDrawerContainerLayout drawerContainer, @NonNull CpPlayerView playerView) {
    this.rootView = rootView;
    this.cpPlayerControlView = cpPlayerControlView;
    this.cpPlayerDrawerView = cpPlayerDrawerView;
    this.drawerContainer = drawerContainer;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public CpPlayerDrawerContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflater. Attaching is done explicitly and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vod_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodPlayerBinding bind(@NonNull View rootView) {
    // The root is cast before any child lookup, so a root of the wrong type throws
    // ClassCastException at once, ahead of the missing-view check. The later cast in the
    // constructor call yields the same object.
    CpPlayerDrawerContainerLayout drawerContainer = (CpPlayerDrawerContainerLayout) rootView;

    int id;
    missingId: {
      // Children are looked up in the order control view, drawer view, player view. id keeps the
      // last attempted id, so the error after the block names the first one missing.
      id = R.id.cpPlayerControlView;
      CpPlayerControlView cpPlayerControlView = (CpPlayerControlView) ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerControlView == null) {
        break missingId;
      }

      id = R.id.cpPlayerDrawerView;
      CpPlayerDrawerView cpPlayerDrawerView = (CpPlayerDrawerView) ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerDrawerView == null) {
        break missingId;
      }

      id = R.id.cpPlayerView;
      CpPlayerView playerView = (CpPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new FragmentVodPlayerBinding((CpPlayerDrawerContainerLayout) rootView,
          cpPlayerControlView, cpPlayerDrawerView, drawerContainer, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
