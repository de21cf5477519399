/*
 * Holds typed references to the thirteen views of a sports event card built from
 * layout_revamp_sports_event_card, covering its badge, duration, timing, league and live-status
 * parts. inflate attaches the layout into a given parent and passes that parent to bind. bind
 * fetches each view in declaration order and stops at the first one missing. A missing view
 * produces a NullPointerException naming its id, so a returned binding has no null field.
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

public final class LayoutRevampSportsEventCardBinding implements ViewBinding {
  /**
   * This is the container bind searched. After inflate it is the caller's parent, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final PosterBadgeView badge;

  @NonNull
  public final CardView badgeDurationCardView;

  @NonNull
  public final AppCompatTextView badgeDurationTextView;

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

  /**
   * Typed as AppCompatImageView, unlike liveImage and playIcon, which are plain ImageView. The
   * view with id leagueLogoImg must be an AppCompatImageView or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView leagueLogoImg;

  @NonNull
  public final ImageView liveImage;

  @NonNull
  public final LiveIndicatorView liveStatus;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final CardView playIconCardView;

  /**
   * Private and reached only from bind, which has already checked that each argument is non-null.
   */
  private LayoutRevampSportsEventCardBinding(@NonNull View rootView,
      @NonNull PosterBadgeView badge, @NonNull CardView badgeDurationCardView,
      @NonNull AppCompatTextView badgeDurationTextView, @NonNull CardView cardView,
      @NonNull AppCompatTextView eventTime, @NonNull AppCompatTextView eventTitle,
      @NonNull ConstraintLayout leagueBg, @NonNull ConstraintLayout leagueInfo,
      @NonNull AppCompatImageView leagueLogoImg, @NonNull ImageView liveImage,
      @NonNull LiveIndicatorView liveStatus, @NonNull ImageView playIcon,
      @NonNull CardView playIconCardView) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeDurationCardView = badgeDurationCardView;
    this.badgeDurationTextView = badgeDurationTextView;
    this.cardView = cardView;
    this.eventTime = eventTime;
    this.eventTitle = eventTitle;
    this.leagueBg = leagueBg;
    this.leagueInfo = leagueInfo;
    this.leagueLogoImg = leagueLogoImg;
    this.liveImage = liveImage;
    this.liveStatus = liveStatus;
    this.playIcon = playIcon;
    this.playIconCardView = playIconCardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRevampSportsEventCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // requireNonNull rejects a null parent with the message "parent" before inflating. This is
    // needed because the layout's views go straight into parent, and bind then searches it.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_revamp_sports_event_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRevampSportsEventCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // findChildViewById searches the descendants of rootView, skipping rootView itself. For
    // example, if the leagueLogoImg view is removed, the lookups for badge through leagueInfo
    // succeed, the ninth returns null, and the exception names leagueLogoImg even if liveStatus is
    // also gone.
    missingId: {
      id = R.id.badge;
      PosterBadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.badgeDurationCardView;
      CardView badgeDurationCardView = ViewBindings.findChildViewById(rootView, id);
      if (badgeDurationCardView == null) {
        break missingId;
      }

      id = R.id.badgeDurationTextView;
      AppCompatTextView badgeDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeDurationTextView == null) {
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

      id = R.id.playIconCardView;
      CardView playIconCardView = ViewBindings.findChildViewById(rootView, id);
      if (playIconCardView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view.
      return new LayoutRevampSportsEventCardBinding(rootView, badge, badgeDurationCardView,
          badgeDurationTextView, cardView, eventTime, eventTitle, leagueBg, leagueInfo,
          leagueLogoImg, liveImage, liveStatus, playIcon, playIconCardView);
    }
    // Reached only by a break, so id is the id of the lookup that failed, and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
