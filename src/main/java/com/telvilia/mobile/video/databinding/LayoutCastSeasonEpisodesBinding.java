/*
 * Binds the season and episode panel, whose views sit directly beneath a caller-supplied parent,
 * to nine typed fields. inflate adds the layout's views into that parent and passes the parent to
 * bind, making it the root. bind resolves the ConstraintLayout helpers (a barrier and three
 * guidelines) along with the season chip, close control, episode list, scroll container and season
 * label. Every one of them is required, so a layout lacking any of them cannot be bound.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.chip.Chip;

import java.util.Objects;

/**
 * Instances are built only by bind, after all nine lookups succeed, so no public field is ever
 * null.
 */
public final class LayoutCastSeasonEpisodesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The barrier and guideline references are kept as fields, and bind fails if any of them is
   * missing, just as for the visible views.
   */
  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final Chip chipSeason;

  @NonNull
  public final AppCompatTextView episodeListCloseButton;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final RecyclerView listEpisode;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatTextView textSeason;

  private LayoutCastSeasonEpisodesBinding(@NonNull View rootView, @NonNull Barrier barrierTop,
      @NonNull Chip chipSeason, @NonNull AppCompatTextView episodeListCloseButton,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull RecyclerView listEpisode,
      @NonNull NestedScrollView nestedScrollView, @NonNull AppCompatTextView textSeason) {
    this.rootView = rootView;
    this.barrierTop = barrierTop;
    this.chipSeason = chipSeason;
    this.episodeListCloseButton = episodeListCloseButton;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.listEpisode = listEpisode;
    this.nestedScrollView = nestedScrollView;
    this.textSeason = textSeason;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastSeasonEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a message naming the argument, because the views
    // have nowhere else to go and parent doubles as the root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_cast_season_episodes, parent);
    return bind(parent);
  }

  /**
   * Runs nine lookups in a fixed order, from barrierTop to textSeason. id always holds the one
   * being tried, so the exception names the earliest missing view. Example: a layout with
   * everything but listEpisode passes six checks, breaks at the seventh, and reports listEpisode.
   */
  @NonNull
  public static LayoutCastSeasonEpisodesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.barrierTop;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.chipSeason;
      Chip chipSeason = ViewBindings.findChildViewById(rootView, id);
      if (chipSeason == null) {
        break missingId;
      }

      id = R.id.episodeListCloseButton;
      AppCompatTextView episodeListCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (episodeListCloseButton == null) {
        break missingId;
      }

      id = R.id.guidelineLeft;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guidelineRight;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guidelineTop;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.listEpisode;
      RecyclerView listEpisode = ViewBindings.findChildViewById(rootView, id);
      if (listEpisode == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.textSeason;
      AppCompatTextView textSeason = ViewBindings.findChildViewById(rootView, id);
      if (textSeason == null) {
        break missingId;
      }

      return new LayoutCastSeasonEpisodesBinding(rootView, barrierTop, chipSeason,
          episodeListCloseButton, guidelineLeft, guidelineRight, guidelineTop, listEpisode,
          nestedScrollView, textSeason);
    }
    // This runs only after a break out of the labeled block. getResourceName turns the numeric id
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
