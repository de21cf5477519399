/*
 * Binds layout_episode_download_list, a season title and a RecyclerView of episodes. inflate
 * builds the layout and delegates to bind. bind finds episodeList, then seasonTitle, and returns
 * the binding only if both exist.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutEpisodeDownloadListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView itself is bound; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView episodeList;

  @NonNull
  public final AppCompatTextView seasonTitle;

  private LayoutEpisodeDownloadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView episodeList, @NonNull AppCompatTextView seasonTitle) {
    this.rootView = rootView;
    this.episodeList = episodeList;
    this.seasonTitle = seasonTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpisodeDownloadListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpisodeDownloadListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the list root itself, while parent still supplies its
    // layout params.
    View root = inflater.inflate(R.layout.layout_episode_download_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpisodeDownloadListBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is named in the exception.
    int id;
    // episodeList is checked first, so when both children are missing the exception names
    // episodeList, not seasonTitle.
    missingId: {
      id = R.id.episodeList;
      RecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      id = R.id.seasonTitle;
      AppCompatTextView seasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutEpisodeDownloadListBinding((ConstraintLayout) rootView, episodeList,
          seasonTitle);
    }
    // getResourceName throws Resources.NotFoundException if the failed id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
