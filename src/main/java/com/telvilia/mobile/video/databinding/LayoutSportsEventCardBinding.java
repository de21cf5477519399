/*
 * Binds the views that the layout_sports_event_card layout adds to a given parent, exposing each
 * one as a typed public field. inflate attaches the inflated content directly to the parent and
 * then binds the parent itself. As a result, getRoot returns the caller's container rather than a
 * newly created view. bind looks up the eleven child ids in order and throws a
 * NullPointerException naming the first one it cannot find.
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
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;
import com.telvilia.mobile.video.commons.views.PosterBadgeView;

import java.util.Objects;

public final class LayoutSportsEventCardBinding implements ViewBinding {
  /**
   * Typed as plain View rather than a layout class, because the root is whichever parent the
   * content was added to, and bind applies no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PosterBadgeView badge;

  @NonNull
  public final AppCompatTextView badgeDuration;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView eventTime;

  @NonNull
  public final AppCompatTextView eventTitle;

  @NonNull
  public final ConstraintLayout leagueBg;

  @NonNull
  public final ConstraintLayout leagueInfo;

  @NonNull
  public final AppCompatImageView leagueLogoImg;

  @NonNull
  public final ImageView liveImage;

  @NonNull
  public final LiveIndicatorView liveStatus;

  @NonNull
  public final ImageView playIcon;

  private LayoutSportsEventCardBinding(@NonNull View rootView, @NonNull PosterBadgeView badge,
      @NonNull AppCompatTextView badgeDuration, @NonNull CardView cardView,
      @NonNull AppCompatTextView eventTime, @NonNull AppCompatTextView eventTitle,
      @NonNull ConstraintLayout leagueBg, @NonNull ConstraintLayout leagueInfo,
      @NonNull AppCompatImageView leagueLogoImg, @NonNull ImageView liveImage,
      @NonNull LiveIndicatorView liveStatus, @NonNull ImageView playIcon) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeDuration = badgeDuration;
    this.cardView = cardView;
    this.eventTime = eventTime;
    this.eventTitle = eventTitle;
    this.leagueBg = leagueBg;
    this.leagueInfo = leagueInfo;
    this.leagueLogoImg = leagueLogoImg;
    this.liveImage = liveImage;
    this.liveStatus = liveStatus;
    this.playIcon = playIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate form, and parent is required: the content is always added to it, so
   * there is no overload with a null parent or an attach flag.
   */
  @NonNull
  public static LayoutSportsEventCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent, before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument LayoutInflater.inflate attaches to a non-null root, so the layout's
    // children end up inside parent. Its return value is not kept because bind is given parent
    // directly.
    inflater.inflate(R.layout.layout_sports_event_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSportsEventCardBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the exception after the labeled block can name the
    // view that was not found.
    int id;
    missingId: {
      id = R.id.badge;
      PosterBadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badgeDuration;
      AppCompatTextView badgeDuration = ViewBindings.findChildViewById(rootView, id);
      if (badgeDuration == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.eventTime;
      AppCompatTextView eventTime = ViewBindings.findChildViewById(rootView, id);
      if (eventTime == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      AppCompatTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.leagueBg;
      ConstraintLayout leagueBg = ViewBindings.findChildViewById(rootView, id);
      if (leagueBg == null) {
        break missingId;
      }

      id = R.id.leagueInfo;
      ConstraintLayout leagueInfo = ViewBindings.findChildViewById(rootView, id);
      if (leagueInfo == null) {
        break missingId;
      }

      id = R.id.leagueLogoImg;
      AppCompatImageView leagueLogoImg = ViewBindings.findChildViewById(rootView, id);
      if (leagueLogoImg == null) {
        break missingId;
      }

      id = R.id.liveImage;
      ImageView liveImage = ViewBindings.findChildViewById(rootView, id);
      if (liveImage == null) {
        break missingId;
      }

      id = R.id.liveStatus;
      LiveIndicatorView liveStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; rootView is stored as passed in,
      // with no cast.
      return new LayoutSportsEventCardBinding(rootView, badge, badgeDuration, cardView, eventTime,
          eventTitle, leagueBg, leagueInfo, leagueLogoImg, liveImage, liveStatus, playIcon);
    }
    // getResourceName gives the package:type/entry form, so a missing playIcon yields a message
    // ending in id/playIcon.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
