/*
 * Gives typed access to the channel page banner layout: a container and the text shown inside it.
 * inflate places the layout's views directly into a parent and binds against that parent. bind
 * succeeds only if both ids are found beneath the view it is given.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutChannelPageBannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Looked up under R.id.clBanner, so this field's name does not match the layout id.
   */
  @NonNull
  public final ConstraintLayout bannerContainer;

  /**
   * Looked up under R.id.tvBannerContent, which differs from the field name.
   */
  @NonNull
  public final TextView bannerContent;

  private LayoutChannelPageBannerViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout bannerContainer, @NonNull TextView bannerContent) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.bannerContent = bannerContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelPageBannerViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.clBanner;
      ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.tvBannerContent;
      TextView bannerContent = ViewBindings.findChildViewById(rootView, id);
      if (bannerContent == null) {
        break missingId;
      }

      // Reached only when both the container and the text view were found.
      return new LayoutChannelPageBannerViewBinding(rootView, bannerContainer, bannerContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutChannelPageBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches into parent, so the bind call after it finds the banner views as parent's children
    // and the binding's root is parent.
    inflater.inflate(R.layout.layout_channel_page_banner_view, parent);
    return bind(parent);
  }
}
