/*
 * Holds typed references to the eleven views of an event card built from layout_revamp_event_card,
 * so callers can reach them without their own id lookups. The constructor is private, so a binding
 * comes only from the static inflate or bind methods. inflate adds the layout's views into a given
 * parent and hands that parent to bind. bind checks each required view in a fixed order and throws
 * a NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set.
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
import com.telvilia.mobile.video.commons.views.PosterBadgeView;

import java.util.Objects;

public final class LayoutRevampEventCardBinding implements ViewBinding {
  /**
   * Returned by getRoot. For a binding made by inflate, this is the caller's parent container, not
   * a view created from the layout.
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
  public final ImageView imageGradient;

  @NonNull
  public final ImageView liveImage;

  @NonNull
  public final LiveIndicatorView liveStatus;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final CardView playIconCardView;

  @NonNull
  public final AppCompatTextView streamTime;

  /**
   * Looked up under androidx.media.R.id.title, while every other field here uses this package's R
   * ids.
   */
  @NonNull
  public final AppCompatTextView title;

  /**
   * Only bind calls this, and it passes only views it has already checked are non-null.
   */
  private LayoutRevampEventCardBinding(@NonNull View rootView, @NonNull PosterBadgeView badge,
      @NonNull CardView badgeDurationCardView, @NonNull AppCompatTextView badgeDurationTextView,
      @NonNull CardView cardView, @NonNull ImageView imageGradient, @NonNull ImageView liveImage,
      @NonNull LiveIndicatorView liveStatus, @NonNull ImageView playIcon,
      @NonNull CardView playIconCardView, @NonNull AppCompatTextView streamTime,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeDurationCardView = badgeDurationCardView;
    this.badgeDurationTextView = badgeDurationTextView;
    this.cardView = cardView;
    this.imageGradient = imageGradient;
    this.liveImage = liveImage;
    this.liveStatus = liveStatus;
    this.playIcon = playIcon;
    this.playIconCardView = playIconCardView;
    this.streamTime = streamTime;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflating with a non-null parent attaches the new views straight into it, and bind then
   * searches that parent, so the binding's root is the parent itself. A null parent fails at
   * requireNonNull with the message "parent" before anything is inflated.
   */
  @NonNull
  public static LayoutRevampEventCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull
      ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_revamp_event_card, parent);
    return bind(parent);
  }

  /**
   * ViewBindings.findChildViewById searches below rootView but not rootView itself. A view whose
   * id matches but whose class differs from the declared type fails with ClassCastException at the
   * assignment, not with the missing-view error.
   */
  @NonNull
  public static LayoutRevampEventCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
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

      id = R.id.imageGradient;
      ImageView imageGradient = ViewBindings.findChildViewById(rootView, id);
      if (imageGradient == null) {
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

      id = R.id.streamTime;
      AppCompatTextView streamTime = ViewBindings.findChildViewById(rootView, id);
      if (streamTime == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutRevampEventCardBinding(rootView, badge, badgeDurationCardView,
          badgeDurationTextView, cardView, imageGradient, liveImage, liveStatus, playIcon,
          playIconCardView, streamTime, title);
    }
    // Reached only by a break, so id still holds the lookup that failed. For example, if
    // liveStatus is absent, the six earlier views are found, the seventh lookup returns null, and
    // the message ends with id/liveStatus even when later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
