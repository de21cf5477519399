/*
 * Binds a card layout into a parent the caller supplies. inflate adds the layout's views directly
 * into that parent and then binds the parent, so the parent itself becomes the root. bind then
 * looks up eight required descendants by ID in a fixed order. At the first lookup that returns
 * null it stops and throws a NullPointerException naming that view's resource. A successful bind
 * only stores the found references in public fields for callers to read.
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

public final class LayoutEventCategoryCardBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind, which is the caller's parent when the object came from
   * inflate; getRoot returns it unchanged.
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
  public final ImageView liveImage;

  @NonNull
  public final LiveIndicatorView liveStatus;

  @NonNull
  public final ImageView logoGradient;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final AppCompatTextView title;

  private LayoutEventCategoryCardBinding(@NonNull View rootView, @NonNull PosterBadgeView badge,
      @NonNull AppCompatTextView badgeDuration, @NonNull CardView cardView,
      @NonNull ImageView liveImage, @NonNull LiveIndicatorView liveStatus,
      @NonNull ImageView logoGradient, @NonNull ImageView playIcon,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.badgeDuration = badgeDuration;
    this.cardView = cardView;
    this.liveImage = liveImage;
    this.liveStatus = liveStatus;
    this.logoGradient = logoGradient;
    this.playIcon = playIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventCategoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated, because this
    // layout's views can only be placed into an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call attaches the inflated views to parent, so parent already contains them
    // when bind searches it.
    inflater.inflate(R.layout.layout_event_category_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutEventCategoryCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its resource ID into id before searching, so after a break id still names
    // the view that was missing.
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

      id = R.id.logoGradient;
      ImageView logoGradient = ViewBindings.findChildViewById(rootView, id);
      if (logoGradient == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      // The title is looked up under androidx.media.R.id.title rather than an ID from the app's
      // own R class.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutEventCategoryCardBinding(rootView, badge, badgeDuration, cardView, liveImage,
          liveStatus, logoGradient, playIcon, title);
    }
    // This is reached only through a break; getResourceName turns the integer ID into its
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
