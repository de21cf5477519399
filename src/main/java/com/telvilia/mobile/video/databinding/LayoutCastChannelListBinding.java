/*
 * Inflates or binds the layout_cast_channel_list resource and exposes a done button, the channel
 * RecyclerView, a loading ProgressBar, a title and a container field. bind looks up four children
 * by id but fills container from the root itself, so container and getRoot() return the same
 * ConstraintLayout.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutCastChannelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonDone;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final ProgressBar channelListLoading;

  /**
   * Not a child: it is the root view under a second name, set in bind without any lookup, so it
   * can never be the view reported as missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutCastChannelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonDone, @NonNull RecyclerView channelList,
      @NonNull ProgressBar channelListLoading, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.channelList = channelList;
    this.channelListLoading = channelListLoading;
    this.container = container;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching; the root is added to parent only when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.layout_cast_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCastChannelListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so after a break the error path names the view that was absent;
      // buttonDone is checked first.
      id = R.id.buttonDone;
      AppCompatTextView buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.channelList;
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.channelListLoading;
      ProgressBar channelListLoading = ViewBindings.findChildViewById(rootView, id);
      if (channelListLoading == null) {
        break missingId;
      }

      // No id is assigned or checked here; id still holds R.id.channelListLoading, which is
      // harmless because the next statement overwrites it before any break. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView is cast again, giving the same object that container already refers to.
      return new LayoutCastChannelListBinding((ConstraintLayout) rootView, buttonDone, channelList,
          channelListLoading, container, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
