/*
 * Binds a season row layout, which is inflated into a caller's parent that then serves as the
 * root. bind finds the check image, the season title and a divider under it. The first missing id
 * aborts binding with a NullPointerException naming it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutPlaybackSeasonItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageChecklist;

  @NonNull
  public final AppCompatTextView seasonTitle;

  @NonNull
  public final View viewDivider;

  private LayoutPlaybackSeasonItemBinding(@NonNull View rootView,
      @NonNull ImageView imageChecklist, @NonNull AppCompatTextView seasonTitle,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.imageChecklist = imageChecklist;
    this.seasonTitle = seasonTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaybackSeasonItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected because the row's views are inflated into it and it is bound as
    // the root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_playback_season_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPlaybackSeasonItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id is stored before its lookup, so a break leaves the first missing view's id. If both
    // seasonTitle and viewDivider are missing, seasonTitle is reported.
    missingId: {
      id = R.id.imageChecklist;
      ImageView imageChecklist = ViewBindings.findChildViewById(rootView, id);
      if (imageChecklist == null) {
        break missingId;
      }

      id = R.id.seasonTitle;
      AppCompatTextView seasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new LayoutPlaybackSeasonItemBinding(rootView, imageChecklist, seasonTitle, viewDivider);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
