/*
 * Gives typed access to ten child views of the layout_cpplayer_watch_next layout under a
 * ConstraintLayout root. They include a TimerProgressView, nested ConstraintLayout and FrameLayout
 * containers, an image and four text views. inflate creates the tree and passes its root to bind.
 * bind resolves every child by id, in the order the constructor takes them, and fails on the first
 * one it cannot find. Because findChildViewById searches each child's whole subtree, a view nested
 * at any depth below the root is still found. Moving a view into or out of contentContainer
 * therefore needs no change here.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.couplayplayer.view.control.TimerProgressView;

import com.telvilia.mobile.play.R;

public final class LayoutCpplayerWatchNextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * Declared as a plain View, so bind accepts any view class that carries the dimLayer id.
   */
  @NonNull
  public final View dimLayer;

  @NonNull
  public final TimerProgressView countdownTimer;

  @NonNull
  public final FrameLayout thumbnailContainer;

  @NonNull
  public final ImageView previewThumbnail;

  @NonNull
  public final ConstraintLayout bottomInfoContainer;

  @NonNull
  public final TextView topLeftInfo;

  @NonNull
  public final TextView topRightInfo;

  @NonNull
  public final TextView bottomRightInfo;

  private LayoutCpplayerWatchNextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerText, @NonNull ConstraintLayout contentContainer,
      @NonNull View dimLayer, @NonNull TimerProgressView countdownTimer,
      @NonNull FrameLayout thumbnailContainer, @NonNull ImageView previewThumbnail,
      @NonNull ConstraintLayout bottomInfoContainer, @NonNull TextView topLeftInfo,
      @NonNull TextView topRightInfo, @NonNull TextView bottomRightInfo) {
    // Fields are final and assigned once here. Callers reuse these references for the life of the
    // binding rather than looking views up again.
    this.rootView = rootView;
    this.bannerText = bannerText;
    this.contentContainer = contentContainer;
    this.dimLayer = dimLayer;
    this.countdownTimer = countdownTimer;
    this.thumbnailContainer = thumbnailContainer;
    this.previewThumbnail = previewThumbnail;
    this.bottomInfoContainer = bottomInfoContainer;
    this.topLeftInfo = topLeftInfo;
    this.topRightInfo = topRightInfo;
    this.bottomRightInfo = bottomRightInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpplayerWatchNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpplayerWatchNextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than parent, which bind requires, while parent still
    // provides layout params. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_cpplayer_watch_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpplayerWatchNextBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run top to bottom. A failure at bottomRightInfo means the nine earlier views were
      // found, but they are discarded with the block.
      id = R.id.bannerText;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      // findChildViewById returns a generic type, so this assignment is an unchecked cast. A view
      // with this id but of another class throws a ClassCastException here, not the missing-view
      // message.
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dimLayer;
      View dimLayer = ViewBindings.findChildViewById(rootView, id);
      if (dimLayer == null) {
        break missingId;
      }

      id = R.id.countdownTimer;
      TimerProgressView countdownTimer = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimer == null) {
        break missingId;
      }

      id = R.id.thumbnailContainer;
      FrameLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.previewThumbnail;
      ImageView previewThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (previewThumbnail == null) {
        break missingId;
      }

      id = R.id.bottomInfoContainer;
      ConstraintLayout bottomInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomInfoContainer == null) {
        break missingId;
      }

      id = R.id.topLeftInfo;
      TextView topLeftInfo = ViewBindings.findChildViewById(rootView, id);
      if (topLeftInfo == null) {
        break missingId;
      }

      id = R.id.topRightInfo;
      TextView topRightInfo = ViewBindings.findChildViewById(rootView, id);
      if (topRightInfo == null) {
        break missingId;
      }

      id = R.id.bottomRightInfo;
      TextView bottomRightInfo = ViewBindings.findChildViewById(rootView, id);
      if (bottomRightInfo == null) {
        break missingId;
      }

      // The root is cast only after every child is found. Each field of the result is non-null
      // because every null path leaves the block first.
      return new LayoutCpplayerWatchNextBinding((ConstraintLayout) rootView, bannerText,
          contentContainer, dimLayer, countdownTimer, thumbnailContainer, previewThumbnail,
          bottomInfoContainer, topLeftInfo, topRightInfo, bottomRightInfo);
    }
    // id is the last value assigned before the break, so the message names the first missing view
    // as package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
