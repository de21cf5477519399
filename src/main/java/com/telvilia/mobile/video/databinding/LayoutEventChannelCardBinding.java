/*
 * Binds a channel card layout into a parent the caller supplies. inflate adds the layout's views
 * directly into that parent and binds the parent, so the parent becomes the root. bind fetches six
 * required descendants by ID in declaration order and stops at the first one that is missing. In
 * that case it throws a NullPointerException naming the missing view's resource; otherwise it
 * returns an object that only holds these references.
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

import java.util.Objects;

public final class LayoutEventChannelCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final ImageView imageGradient;

  @NonNull
  public final ImageView liveImage;

  @NonNull
  public final LiveIndicatorView liveStatus;

  @NonNull
  public final AppCompatTextView title;

  private LayoutEventChannelCardBinding(@NonNull View rootView, @NonNull CardView cardView,
      @NonNull ImageView channelLogo, @NonNull ImageView imageGradient,
      @NonNull ImageView liveImage, @NonNull LiveIndicatorView liveStatus,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.channelLogo = channelLogo;
    this.imageGradient = imageGradient;
    this.liveImage = liveImage;
    this.liveStatus = liveStatus;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventChannelCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before inflation, since the views are
    // added straight into the parent and have no other root.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_event_channel_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEventChannelCardBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves it holding the ID of the
    // view that was not found.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.channelLogo;
      ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
      if (channelLogo == null) {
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

      // The title uses the ID from androidx.media.R, not one from the app's R class.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutEventChannelCardBinding(rootView, cardView, channelLogo, imageGradient,
          liveImage, liveStatus, title);
    }
    // This is reached only after a null lookup; the resource name in "package:type/entry" form
    // lets the message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
