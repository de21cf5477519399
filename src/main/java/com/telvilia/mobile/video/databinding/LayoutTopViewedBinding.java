/*
 * Binds the top viewed item layout, which is inflated straight into a caller's container instead
 * of under a root of its own. inflate adds the views to parent and binds parent itself, so getRoot
 * gives back that container. bind finds eight children, from the badge and poster card through the
 * rank, title and top left badge image to the children container. It stops at the first id it
 * cannot find and throws with that id's resource name.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.GlowTextView;
import com.telvilia.mobile.video.commons.views.MultiPosterBadgeView;

public final class LayoutTopViewedBinding implements ViewBinding {
  /**
   * Is the caller's container when built by inflate, or whatever view was given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MultiPosterBadgeView badge;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final ConstraintLayout imagePosterContainer;

  @NonNull
  public final GlowTextView rank;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ImageView topLeftBadgeImageView;

  @NonNull
  public final ConstraintLayout topViewCardChildrenContainer;

  private LayoutTopViewedBinding(@NonNull View rootView, @NonNull MultiPosterBadgeView badge,
      @NonNull CardView cardPoster, @NonNull ImageView imagePoster,
      @NonNull ConstraintLayout imagePosterContainer, @NonNull GlowTextView rank,
      @NonNull AppCompatTextView title, @NonNull ImageView topLeftBadgeImageView,
      @NonNull ConstraintLayout topViewCardChildrenContainer) {
    this.rootView = rootView;
    this.badge = badge;
    this.cardPoster = cardPoster;
    this.imagePoster = imagePoster;
    this.imagePosterContainer = imagePosterContainer;
    this.rank = rank;
    this.title = title;
    this.topLeftBadgeImageView = topLeftBadgeImageView;
    this.topViewCardChildrenContainer = topViewCardChildrenContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTopViewedBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails fast here with the message parent, before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent and returns
    // parent, so the lookups below run on parent.
    inflater.inflate(R.layout.layout_top_viewed, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTopViewedBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, with its id left in "id".
    int id;
    missingId: {
      id = R.id.badge;
      MultiPosterBadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.cardPoster;
      CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.imagePosterContainer;
      ConstraintLayout imagePosterContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagePosterContainer == null) {
        break missingId;
      }

      id = R.id.rank;
      // The generic lookup is cast to GlowTextView at this assignment, so a rank view of another
      // type fails here.
      GlowTextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      // This id is taken from the androidx.media R class, not the app's R; the lookup still
      // searches this view tree for a child with that id.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topLeftBadgeImageView;
      ImageView topLeftBadgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (topLeftBadgeImageView == null) {
        break missingId;
      }

      id = R.id.topViewCardChildrenContainer;
      ConstraintLayout topViewCardChildrenContainer = ViewBindings.findChildViewById(rootView, id);
      if (topViewCardChildrenContainer == null) {
        break missingId;
      }

      // Unlike the CardView and ConstraintLayout bindings, rootView is stored without a cast, so
      // any View type is accepted.
      return new LayoutTopViewedBinding(rootView, badge, cardPoster, imagePoster,
          imagePosterContainer, rank, title, topLeftBadgeImageView, topViewCardChildrenContainer);
    }
    // If the badge view is absent, the message names the badge id, since that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
