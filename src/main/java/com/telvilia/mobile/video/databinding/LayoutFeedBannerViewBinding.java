/*
 * Binds the banner layout's image views, of which only imageViewBanner must exist. The barrier and
 * the rounded image are looked up too, but are kept as null when absent. inflate attaches the
 * layout to a non-null parent and binds that parent, so the parent becomes the root.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutFeedBannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the bound hierarchy has no view with this id, so callers must check before using it.
   */
  @Nullable
  public final Barrier bannerBarrier;

  @NonNull
  public final ImageView imageViewBanner;

  /**
   * May be null for the same reason as bannerBarrier, since bind never checks it.
   */
  @Nullable
  public final ImageView roundedImageViewBanner;

  private LayoutFeedBannerViewBinding(@NonNull View rootView, @Nullable Barrier bannerBarrier,
      @NonNull ImageView imageViewBanner, @Nullable ImageView roundedImageViewBanner) {
    this.rootView = rootView;
    this.bannerBarrier = bannerBarrier;
    this.imageViewBanner = imageViewBanner;
    this.roundedImageViewBanner = roundedImageViewBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only a missing imageViewBanner makes this method throw. Because id is reassigned before each
   * lookup, the message then names imageViewBanner, never the optional ids looked up before or
   * after it.
   */
  @NonNull
  public static LayoutFeedBannerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerBarrier;
      Barrier bannerBarrier = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageViewBanner;
      ImageView imageViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBanner == null) {
        break missingId;
      }

      id = R.id.roundedImageViewBanner;
      ImageView roundedImageViewBanner = ViewBindings.findChildViewById(rootView, id);

      return new LayoutFeedBannerViewBinding(rootView, bannerBarrier, imageViewBanner,
          roundedImageViewBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Throws for a null parent before inflating. Afterwards, the returned binding's root is that
   * parent.
   */
  @NonNull
  public static LayoutFeedBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_feed_banner_view, parent);
    return bind(parent);
  }
}
