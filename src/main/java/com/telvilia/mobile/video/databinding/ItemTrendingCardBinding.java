/*
 * Binds the item_trending_card layout's badge, card container, poster card and image, badge row
 * and rank text to typed fields. Unlike single-root layouts, it inflates the layout straight into
 * a caller-supplied parent and then binds against that parent. So the parent is required, the
 * binding's root is the caller's container, and no cast is applied to it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.GlowTextView;
import com.telvilia.mobile.video.commons.views.MultiPosterBadgeView;

import java.util.Objects;

public final class ItemTrendingCardBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever parent was passed to inflate or bind, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MultiPosterBadgeView badge;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final androidx.cardview.widget.CardView cardPoster;

  @NonNull
  public final LinearLayout expBadge;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final GlowTextView rank;

  /**
   * The constructor is private, so an instance can only come from bind after all six children have
   * been found.
   */
  private ItemTrendingCardBinding(@NonNull View rootView, @NonNull MultiPosterBadgeView badge,
      @NonNull ConstraintLayout cardContainer,
      @NonNull androidx.cardview.widget.CardView cardPoster, @NonNull LinearLayout expBadge,
      @NonNull ImageView poster, @NonNull GlowTextView rank) {
    this.rootView = rootView;
    this.badge = badge;
    this.cardContainer = cardContainer;
    this.cardPoster = cardPoster;
    this.expBadge = expBadge;
    this.poster = poster;
    this.rank = rank;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrendingCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before any inflation
    // happens.
    Objects.requireNonNull(parent, "parent");
    // LayoutInflater.inflate with a non-null root attaches the inflated views to parent and
    // returns parent. The card's views therefore become children of the caller's container, and
    // there is no separate root to bind.
    inflater.inflate(R.layout.item_trending_card, parent);
    // Binds against parent itself, so every lookup searches the parent's children. If the parent
    // already has another child with one of these ids, that earlier view can be matched instead.
    return bind(parent);
  }

  @NonNull
  public static ItemTrendingCardBinding bind(@NonNull View rootView) {
    int id;
    // The first missing child ends the block with id holding its value. A layout missing only rank
    // passes the five earlier checks and then reports rank.
    missingId: {
      id = R.id.badge;
      MultiPosterBadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cardPoster;
      androidx.cardview.widget.CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.expBadge;
      LinearLayout expBadge = ViewBindings.findChildViewById(rootView, id);
      if (expBadge == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.rank;
      GlowTextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      // rootView is stored without a cast, so bind accepts any View; only the six children must
      // exist with the expected types.
      return new ItemTrendingCardBinding(rootView, badge, cardContainer, cardPoster, expBadge,
          poster, rank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
