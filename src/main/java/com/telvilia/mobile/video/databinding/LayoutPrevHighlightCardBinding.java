/*
 * Binds the previous-highlight card layout, whose views are inflated directly into a parent the
 * caller supplies instead of under a root of their own. inflate adds the views to that parent and
 * then binds the parent itself, so getRoot returns the parent. bind accepts any View and requires
 * all seven children, throwing on the first one that is absent.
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

public final class LayoutPrevHighlightCardBinding implements ViewBinding {
  /**
   * The parent given to inflate, or the view given to bind; it is never a view created by this
   * layout.
   */
  @NonNull
  private final View root;

  @NonNull
  public final PosterBadgeView badge;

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

  private LayoutPrevHighlightCardBinding(@NonNull View root, @NonNull PosterBadgeView badge,
      @NonNull CardView cardView, @NonNull ImageView liveImage,
      @NonNull LiveIndicatorView liveStatus, @NonNull ImageView logoGradient,
      @NonNull ImageView playIcon, @NonNull AppCompatTextView title) {
    this.root = root;
    this.badge = badge;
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
    return root;
  }

  /**
   * There is no attachToParent flag, because the card's views always join parent. For that reason
   * parent is required and is checked up front.
   */
  @NonNull
  public static LayoutPrevHighlightCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument LayoutInflater.inflate attaches to a non-null root, so the card's views
    // become children of parent.
    inflater.inflate(R.layout.layout_prev_highlight_card, parent);
    // Lookups run over all of parent's children. If parent already holds views with these ids,
    // whichever match the lookup finds first is the one bound.
    return bind(parent);
  }

  @NonNull
  public static LayoutPrevHighlightCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.badge;
      PosterBadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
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

      // The title id comes from the androidx.media R class instead of the app's own R, so the
      // title view is matched by that constant's value.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutPrevHighlightCardBinding(rootView, badge, cardView, liveImage, liveStatus,
          logoGradient, playIcon, title);
    }
    // id still holds the last required id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
