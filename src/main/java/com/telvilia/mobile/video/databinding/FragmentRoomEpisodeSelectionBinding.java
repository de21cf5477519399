/*
 * Holds typed references to the views of the fragment_room_episode_selection layout, so callers
 * can reach them without their own ID lookups. Either inflate overload builds the view tree and
 * hands it to bind. A caller that already has an inflated tree can call bind directly. bind
 * resolves twelve children by ID and creates the instance only when every one of them is found.
 * All references are final and set once, so a binding never points at a missing view.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.ReviewRatingBar;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentRoomEpisodeSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final RecyclerView episodeList;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView headerTitle;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final ReviewRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView ratingText;

  @NonNull
  public final AppCompatTextView releaseYear;

  @NonNull
  public final AppCompatTextView seasonInfo;

  @NonNull
  public final AppCompatTextView titleInfo;

  @NonNull
  public final LinearLayout userRatingContainer;

  /**
   * Private, so bind is the only way to get an instance, and bind calls it only after every lookup
   * has returned non-null.
   */
  private FragmentRoomEpisodeSelectionBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull CardView cardPoster,
      @NonNull RecyclerView episodeList, @NonNull ConstraintLayout headerLayout,
      @NonNull AppCompatTextView headerTitle, @NonNull ImageView imagePoster,
      @NonNull ReviewRatingBar ratingBar, @NonNull AppCompatTextView ratingText,
      @NonNull AppCompatTextView releaseYear, @NonNull AppCompatTextView seasonInfo,
      @NonNull AppCompatTextView titleInfo, @NonNull LinearLayout userRatingContainer) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.cardPoster = cardPoster;
    this.episodeList = episodeList;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.imagePoster = imagePoster;
    this.ratingBar = ratingBar;
    this.ratingText = ratingText;
    this.releaseYear = releaseYear;
    this.seasonInfo = seasonInfo;
    this.titleInfo = titleInfo;
    this.userRatingContainer = userRatingContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentRoomEpisodeSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomEpisodeSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root from it. attachToRoot
    // is false so that the inflated root itself comes back, not the parent, and that root is what
    // bind must receive.
    View root = inflater.inflate(R.layout.fragment_room_episode_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomEpisodeSelectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its ID.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the lookup
    // that failed. If imagePoster is absent, id equals R.id.imagePoster at the break and the
    // message names it. If both cardPoster and ratingBar are absent, only cardPoster is reported,
    // because it is checked first.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no match exists.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cardPoster;
      CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.episodeList;
      RecyclerView episodeList = ViewBindings.findChildViewById(rootView, id);
      if (episodeList == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      ReviewRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.ratingText;
      AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.releaseYear;
      AppCompatTextView releaseYear = ViewBindings.findChildViewById(rootView, id);
      if (releaseYear == null) {
        break missingId;
      }

      id = R.id.seasonInfo;
      AppCompatTextView seasonInfo = ViewBindings.findChildViewById(rootView, id);
      if (seasonInfo == null) {
        break missingId;
      }

      id = R.id.titleInfo;
      AppCompatTextView titleInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleInfo == null) {
        break missingId;
      }

      id = R.id.userRatingContainer;
      LinearLayout userRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (userRatingContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a CoordinatorLayout; any other root
      // type throws ClassCastException here.
      return new FragmentRoomEpisodeSelectionBinding((CoordinatorLayout) rootView, appBarLayout,
          cardPoster, episodeList, headerLayout, headerTitle, imagePoster, ratingBar, ratingText,
          releaseYear, seasonInfo, titleInfo, userRatingContainer);
    }
    // getResourceName turns the numeric ID into its "package:id/name" form, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a binding object exists only when all of its views
    // do.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
