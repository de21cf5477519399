/*
 * Binds the landscape upcoming poster layout: a poster card and image, a title container with
 * title and subtitle text, and an actions container with notice and share icon/text pairs. Like
 * the coupon status binding, inflate adds the views straight into the given parent and binds from
 * that parent, so the root is the caller's view, kept as a plain View with no cast. bind resolves
 * ten children in a fixed order and builds the instance only when every one is found.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutUpcomingPosterLandscapeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView actionNoticeImage;

  @NonNull
  public final AppCompatTextView actionNoticeText;

  @NonNull
  public final AppCompatImageView actionShareImage;

  @NonNull
  public final AppCompatTextView actionShareText;

  @NonNull
  public final ConstraintLayout actionsContainer;

  @NonNull
  public final CardView posterCard;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ConstraintLayout titleContainer;

  private LayoutUpcomingPosterLandscapeBinding(@NonNull View rootView,
      @NonNull AppCompatImageView actionNoticeImage,
      @NonNull AppCompatTextView actionNoticeText,
      @NonNull AppCompatImageView actionShareImage,
      @NonNull AppCompatTextView actionShareText, @NonNull ConstraintLayout actionsContainer,
      @NonNull CardView posterCard, @NonNull ImageView posterImage,
      @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.actionNoticeImage = actionNoticeImage;
    this.actionNoticeText = actionNoticeText;
    this.actionShareImage = actionShareImage;
    this.actionShareText = actionShareText;
    this.actionsContainer = actionsContainer;
    this.posterCard = posterCard;
    this.posterImage = posterImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpcomingPosterLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent, so the lookup below searches
    // parent; the requireNonNull check before it means a null parent fails with the message
    // "parent" instead of reaching the inflater.
    inflater.inflate(R.layout.layout_upcoming_poster_landscape, parent);
    return LayoutUpcomingPosterLandscapeBinding.bind(parent);
  }

  @NonNull
  public static LayoutUpcomingPosterLandscapeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so it can be named in the error.
    int id;
    // Ten lookups run in field order, and the first miss ends the search. If actionsContainer is
    // missing, the four action views before it are found, id holds R.id.actionsContainer at the
    // break, and the card, image, subtitle, title and title container are never searched.
    missingId: {
      id = R.id.actionNoticeImageView;
      AppCompatImageView actionNoticeImage = ViewBindings.findChildViewById(rootView, id);
      if (actionNoticeImage == null) {
        break missingId;
      }

      id = R.id.actionNoticeTextView;
      AppCompatTextView actionNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (actionNoticeText == null) {
        break missingId;
      }

      id = R.id.actionShareImageView;
      AppCompatImageView actionShareImage = ViewBindings.findChildViewById(rootView, id);
      if (actionShareImage == null) {
        break missingId;
      }

      id = R.id.actionShareTextView;
      AppCompatTextView actionShareText = ViewBindings.findChildViewById(rootView, id);
      if (actionShareText == null) {
        break missingId;
      }

      id = R.id.actionsContainer;
      ConstraintLayout actionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionsContainer == null) {
        break missingId;
      }

      id = R.id.cardPoster;
      CardView posterCard = ViewBindings.findChildViewById(rootView, id);
      if (posterCard == null) {
        break missingId;
      }

      id = R.id.imagePoster;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The title id comes from the androidx.media R class rather than the app's R, so the child
      // must carry that id for this lookup to succeed.
      id = androidx.media.R.id.title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // The root is passed through without a cast, unlike the ConstraintLayout-rooted bindings, so
      // any view type holding these children can be bound.
      return new LayoutUpcomingPosterLandscapeBinding(rootView, actionNoticeImage,
          actionNoticeText, actionShareImage, actionShareText, actionsContainer, posterCard,
          posterImage, subtitleText, titleText, titleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
