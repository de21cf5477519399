/*
 * Binds the views of the portrait poster card shown in a grid: a multi-poster badge, a
 * live-indicator badge, badge images, the poster, a play icon and a title inside a card. inflate
 * puts the grid layout's children into the caller's parent and binds that parent, so getRoot
 * returns it. bind looks up all eight views by id below the root and throws, naming the id, for
 * the first one in lookup order that is missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;
import com.telvilia.mobile.video.commons.views.MultiPosterBadgeView;

public final class LayoutPosterPortraitGridBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MultiPosterBadgeView badge;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final LiveIndicatorView eventBadge;

  @NonNull
  public final ImageView expBadgeImageView;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ImageView topLeftBadgeImageView;

  private LayoutPosterPortraitGridBinding(@NonNull View rootView, @NonNull MultiPosterBadgeView badge,
      @NonNull CardView cardPoster, @NonNull LiveIndicatorView eventBadge,
      @NonNull ImageView expBadgeImageView, @NonNull ImageView imagePoster,
      @NonNull ImageView playIcon, @NonNull AppCompatTextView title,
      @NonNull ImageView topLeftBadgeImageView) {
    this.rootView = rootView;
    this.badge = badge;
    this.cardPoster = cardPoster;
    this.eventBadge = eventBadge;
    this.expBadgeImageView = expBadgeImageView;
    this.imagePoster = imagePoster;
    this.playIcon = playIcon;
    this.title = title;
    this.topLeftBadgeImageView = topLeftBadgeImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPosterPortraitGridBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because the @NonNull annotation is not enforced at runtime. A
    // null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, the inflater attaches the grid poster's children directly to it.
    inflater.inflate(R.layout.layout_poster_portrait_grid, parent);
    // The lookups run over everything below parent, including any views it held before this
    // inflate.
    return bind(parent);
  }

  @NonNull
  public static LayoutPosterPortraitGridBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first miss. For example, if cardPoster is absent, the remaining six
      // views are never searched and cardPoster is the one reported.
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

      id = R.id.eventBadge;
      LiveIndicatorView eventBadge = ViewBindings.findChildViewById(rootView, id);
      if (eventBadge == null) {
        break missingId;
      }

      id = R.id.expBadgeImageView;
      ImageView expBadgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (expBadgeImageView == null) {
        break missingId;
      }

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // This id is taken from androidx.media's R class, so the layout's title view must use that
      // library id for this lookup to succeed.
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

      // All eight fields are non-null here, since every failed lookup leaves the block first.
      return new LayoutPosterPortraitGridBinding(rootView, badge, cardPoster, eventBadge,
          expBadgeImageView, imagePoster, playIcon, title, topLeftBadgeImageView);
    }
    // Resolves the failing id to its package-qualified resource name, so the message identifies
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
