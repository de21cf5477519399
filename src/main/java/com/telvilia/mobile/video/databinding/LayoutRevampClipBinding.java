/*
 * Binds the clip layout's poster, gradient, play icon, duration badge and title views. Unlike the
 * other bindings, it has no root of its own: inflate puts the layout's views straight into a
 * required parent and binds that parent, so getRoot returns the container. bind looks the eight
 * children up in a fixed order and throws a NullPointerException naming the first id missing.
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

import java.util.Objects;

public final class LayoutRevampClipBinding implements ViewBinding {
  /**
   * The view bind was given, stored without a cast, so any View type is accepted as root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView badgeDuration;

  @NonNull
  public final CardView badgeDurationCardView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageGradient;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final CardView playIconCardView;

  @NonNull
  public final AppCompatTextView title;

  private LayoutRevampClipBinding(@NonNull View rootView, @NonNull AppCompatTextView badgeDuration,
      @NonNull CardView badgeDurationCardView, @NonNull CardView cardView,
      @NonNull ImageView imageGradient, @NonNull ImageView imagePoster,
      @NonNull ImageView playIcon, @NonNull CardView playIconCardView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.badgeDuration = badgeDuration;
    this.badgeDurationCardView = badgeDurationCardView;
    this.cardView = cardView;
    this.imageGradient = imageGradient;
    this.imagePoster = imagePoster;
    this.playIcon = playIcon;
    this.playIconCardView = playIconCardView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload, because the layout's views need a container to be added to.
   */
  @NonNull
  public static LayoutRevampClipBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message parent before inflating, because inflating into null would leave
    // the views unattached.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root adds the inflated views to parent; its return
    // value is discarded.
    inflater.inflate(R.layout.layout_revamp_clip, parent);
    // Binds the parent itself, so lookups search everything in parent, and if parent already held
    // views with these ids, findChildViewById may return those earlier views instead.
    return bind(parent);
  }

  @NonNull
  public static LayoutRevampClipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Each null result breaks to the throw with id naming that view; with both playIcon and the
    // title missing, the message names playIcon, which is checked first.
    missingId: {
      id = R.id.badgeDuration;
      AppCompatTextView badgeDuration = ViewBindings.findChildViewById(rootView, id);
      if (badgeDuration == null) {
        break missingId;
      }

      id = R.id.badgeDurationCardView;
      CardView badgeDurationCardView = ViewBindings.findChildViewById(rootView, id);
      if (badgeDurationCardView == null) {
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

      id = R.id.playIconCardView;
      CardView playIconCardView = ViewBindings.findChildViewById(rootView, id);
      if (playIconCardView == null) {
        break missingId;
      }

      // The title id comes from androidx.media.R rather than the app's R class, and it is this id
      // that a miss reports.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // No cast is applied, so unlike the other bindings, a root of any view type is accepted.
      return new LayoutRevampClipBinding(rootView, badgeDuration, badgeDurationCardView, cardView,
          imageGradient, imagePoster, playIcon, playIconCardView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
