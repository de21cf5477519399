/*
 * Binds layout_cpplayer_episode_item, a ConstraintLayout row, to typed fields. inflate builds the
 * row and hands its root to bind, which looks up nine required children in the order written, from
 * clickable to progressWatching. When all nine are found, bind returns a binding over them and the
 * root. At the first miss it stops and throws an exception naming that id, so a binding never
 * holds a null field.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * View binding for the layout layout_cpplayer_episode_item.
 */
public final class LayoutCpplayerEpisodeItemBinding implements ViewBinding {
  /**
   * The row's root, cast to ConstraintLayout in bind; a row with another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class with this id is accepted.
   */
  @NonNull
  public final View clickable;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView icPlay;

  @NonNull
  public final TextView episodeTitle;

  @NonNull
  public final TextView season;

  @NonNull
  public final TextView descriptionDot;

  @NonNull
  public final TextView duration;

  /**
   * Also a plain View; unlike the typed fields, it cannot fail the cast in bind.
   */
  @NonNull
  public final View currentItemIndicator;

  /**
   * A ProgressBar found by id; a different class under this id throws ClassCastException on
   * assignment in bind.
   */
  @NonNull
  public final ProgressBar progressWatching;

  private LayoutCpplayerEpisodeItemBinding(@NonNull ConstraintLayout rootView, @NonNull View clickable, @NonNull ImageView image, @NonNull ImageView icPlay, @NonNull TextView episodeTitle, @NonNull TextView season, @NonNull TextView descriptionDot, @NonNull TextView duration, @NonNull View currentItemIndicator, @NonNull ProgressBar progressWatching) {
    this.rootView = rootView;
    this.clickable = clickable;
    this.image = image;
    this.icPlay = icPlay;
    this.episodeTitle = episodeTitle;
    this.season = season;
    this.descriptionDot = descriptionDot;
    this.duration = duration;
    this.currentItemIndicator = currentItemIndicator;
    this.progressWatching = progressWatching;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpplayerEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpplayerEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params for the row's root; the row is attached below only when
    // asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cpplayer_episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpplayerEpisodeItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out so that its id can be named.
    int id;
    // Nine lookups, each storing id first; for a row with no duration, the break leaves id on
    // duration after the six views before it were found, and the message names duration.
    missingId: {
      id = R.id.clickable;
      View clickable = ViewBindings.findChildViewById(rootView, id);
      if (clickable == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.icPlay;
      ImageView icPlay = ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      id = R.id.episodeTitle;
      TextView episodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (episodeTitle == null) {
        break missingId;
      }

      id = R.id.season;
      TextView season = ViewBindings.findChildViewById(rootView, id);
      if (season == null) {
        break missingId;
      }

      id = R.id.descriptionDot;
      TextView descriptionDot = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDot == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.currentItemIndicator;
      View currentItemIndicator = ViewBindings.findChildViewById(rootView, id);
      if (currentItemIndicator == null) {
        break missingId;
      }

      id = R.id.progressWatching;
      ProgressBar progressWatching = ViewBindings.findChildViewById(rootView, id);
      if (progressWatching == null) {
        break missingId;
      }

      // The root fills only rootView; unlike the player and control bindings, no second field
      // aliases it.
      return new LayoutCpplayerEpisodeItemBinding((ConstraintLayout) rootView, clickable, image, icPlay, episodeTitle, season, descriptionDot, duration, currentItemIndicator, progressWatching);
    }
    // The stored id becomes its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
