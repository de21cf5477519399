/*
 * Binds the activity_news_player layout, whose root is a CpPlayerDrawerContainerLayout that also
 * serves as contentLayout. bind finds three player children by ID (the control view, the drawer
 * view and the player view) and stores them with the root in an immutable object. Callers show
 * getRoot() and reach the player parts through the public fields. A missing child stops
 * construction with a NullPointerException naming that child's ID.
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

public final class ActivityNewsPlayerBinding implements ViewBinding {
  @NonNull
  private final CpPlayerDrawerContainerLayout rootView;

  /**
   * Refers to the same object as rootView; the root carries this ID.
   */
  @NonNull
  public final CpPlayerDrawerContainerLayout contentLayout;

  @NonNull
  public final CpPlayerControlView cpPlayerControlView;

  @NonNull
  public final CpPlayerDrawerView cpPlayerDrawerView;

  @NonNull
  public final CpPlayerView cpPlayerView;

  private ActivityNewsPlayerBinding(@NonNull CpPlayerDrawerContainerLayout rootView,
      @NonNull CpPlayerDrawerContainerLayout contentLayout,
      @NonNull CpPlayerControlView cpPlayerControlView,
      @NonNull CpPlayerDrawerView cpPlayerDrawerView, @NonNull CpPlayerView cpPlayerView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cpPlayerControlView = cpPlayerControlView;
    this.cpPlayerDrawerView = cpPlayerDrawerView;
    this.cpPlayerView = cpPlayerView;
  }

  @Override
  @NonNull
  public CpPlayerDrawerContainerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets parent's layout parameters but is attached only below, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_news_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A cast of the root rather than a lookup, so it never breaks out; a root of a different
      // type throws ClassCastException here.
      CpPlayerDrawerContainerLayout contentLayout = (CpPlayerDrawerContainerLayout) rootView;

      // Lookups run control view, drawer view, then player view, and id is set before each so the
      // first gap found is the one reported.
      id = R.id.cpPlayerControlView;
      CpPlayerControlView cpPlayerControlView = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerControlView == null) {
        break missingId;
      }

      id = R.id.cpPlayerDrawerView;
      CpPlayerDrawerView cpPlayerDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerDrawerView == null) {
        break missingId;
      }

      id = R.id.cpPlayerView;
      CpPlayerView cpPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerView == null) {
        break missingId;
      }

      return new ActivityNewsPlayerBinding((CpPlayerDrawerContainerLayout) rootView, contentLayout,
          cpPlayerControlView, cpPlayerDrawerView, cpPlayerView);
    }
    // getResourceName gives the package:type/entry name of the stored ID, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
