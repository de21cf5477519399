/*
 * Exposes five child views of a LinearLayout-rooted layout as typed fields: three TextViews and
 * two LinearLayouts. inflate creates the root detached, adds it to the parent if asked, and calls
 * bind. bind looks the children up one by one under the root. It constructs the binding only when
 * all five exist, and otherwise throws with the first missing id's name.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ViewholderContentDetailEpisodeSeasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchChip;

  @NonNull
  public final LinearLayout seasonChip;

  @NonNull
  public final TextView seasonChipTextView;

  @NonNull
  public final LinearLayout sortingChip;

  @NonNull
  public final TextView sortingChipTextView;

  /**
   * searchChip, seasonChipTextView and sortingChipTextView share the type TextView, and seasonChip
   * and sortingChip share LinearLayout. The order here must therefore match the call in bind,
   * because a swap would compile yet bind the wrong views.
   */
  private ViewholderContentDetailEpisodeSeasonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView searchChip, @NonNull LinearLayout seasonChip,
      @NonNull TextView seasonChipTextView, @NonNull LinearLayout sortingChip,
      @NonNull TextView sortingChipTextView) {
    this.rootView = rootView;
    this.searchChip = searchChip;
    this.seasonChip = seasonChip;
    this.seasonChipTextView = seasonChipTextView;
    this.sortingChip = sortingChip;
    this.sortingChipTextView = sortingChipTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderContentDetailEpisodeSeasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root's layout attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderContentDetailEpisodeSeasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewholder_content_detail_episode_season, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderContentDetailEpisodeSeasonBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A failed lookup leaves id holding the id just tried and jumps past this block. Example: if
    // searchChip and seasonChip are found but seasonChipTextView is not, id is
    // R.id.seasonChipTextView and neither sortingChip nor sortingChipTextView is looked up.
    missingId: {
      id = R.id.searchChip;
      TextView searchChip = ViewBindings.findChildViewById(rootView, id);
      if (searchChip == null) {
        break missingId;
      }

      id = R.id.seasonChip;
      LinearLayout seasonChip = ViewBindings.findChildViewById(rootView, id);
      if (seasonChip == null) {
        break missingId;
      }

      id = R.id.seasonChipTextView;
      TextView seasonChipTextView = ViewBindings.findChildViewById(rootView, id);
      if (seasonChipTextView == null) {
        break missingId;
      }

      id = R.id.sortingChip;
      LinearLayout sortingChip = ViewBindings.findChildViewById(rootView, id);
      if (sortingChip == null) {
        break missingId;
      }

      id = R.id.sortingChipTextView;
      TextView sortingChipTextView = ViewBindings.findChildViewById(rootView, id);
      if (sortingChipTextView == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A non-LinearLayout root that has
      // every child throws ClassCastException, while one that lacks a child reports the missing id
      // first.
      return new ViewholderContentDetailEpisodeSeasonBinding((LinearLayout) rootView, searchChip,
          seasonChip, seasonChipTextView, sortingChip, sortingChipTextView);
    }
    // Converts the numeric id into its resource name for the message; an id unknown to these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
