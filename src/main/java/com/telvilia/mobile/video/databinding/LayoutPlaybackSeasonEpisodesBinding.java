/*
 * Binds the season and episode panel, which is inflated into a caller's parent that then acts as
 * the root. bind finds the close button, the episode and season lists and the season count label
 * under that root. The first missing id ends binding with a NullPointerException naming it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutPlaybackSeasonEpisodesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView episodeListCloseButton;

  @NonNull
  public final RecyclerView listEpisode;

  @NonNull
  public final RecyclerView seasonList;

  @NonNull
  public final AppCompatTextView textSeasonCount;

  private LayoutPlaybackSeasonEpisodesBinding(@NonNull View rootView,
      @NonNull AppCompatTextView episodeListCloseButton, @NonNull RecyclerView listEpisode,
      @NonNull RecyclerView seasonList, @NonNull AppCompatTextView textSeasonCount) {
    this.rootView = rootView;
    this.episodeListCloseButton = episodeListCloseButton;
    this.listEpisode = listEpisode;
    this.seasonList = seasonList;
    this.textSeasonCount = textSeasonCount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaybackSeasonEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent, since the layout is always inflated into it and then bound as the
    // root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_playback_season_episodes, parent);
    // getRoot() returns this parent, not a separate view created for the layout.
    return bind(parent);
  }

  @NonNull
  public static LayoutPlaybackSeasonEpisodesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Ids are recorded before each search and checked in field order. If listEpisode is the only
    // absent view, the message names listEpisode.
    missingId: {
      id = R.id.episodeListCloseButton;
      AppCompatTextView episodeListCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (episodeListCloseButton == null) {
        break missingId;
      }

      id = R.id.listEpisode;
      RecyclerView listEpisode = ViewBindings.findChildViewById(rootView, id);
      if (listEpisode == null) {
        break missingId;
      }

      id = R.id.seasonList;
      RecyclerView seasonList = ViewBindings.findChildViewById(rootView, id);
      if (seasonList == null) {
        break missingId;
      }

      id = R.id.textSeasonCount;
      AppCompatTextView textSeasonCount = ViewBindings.findChildViewById(rootView, id);
      if (textSeasonCount == null) {
        break missingId;
      }

      // All four lookups succeeded here, so every field holds a view.
      return new LayoutPlaybackSeasonEpisodesBinding(rootView, episodeListCloseButton, listEpisode,
          seasonList, textSeasonCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
