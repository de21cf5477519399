/*
 * Binds the two views of a channel filter item, a logo image and a name text, both required. bind
 * throws NullPointerException naming whichever is missing first. inflate attaches the layout to
 * the given parent and binds against it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutFilterChannelItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView channelLogoImage;

  @NonNull
  public final AppCompatTextView channelNameText;

  /**
   * Private, so instances come only from bind, which has already null-checked both views.
   */
  private LayoutFilterChannelItemBinding(@NonNull View rootView,
      @NonNull ImageView channelLogoImage, @NonNull AppCompatTextView channelNameText) {
    this.rootView = rootView;
    this.channelLogoImage = channelLogoImage;
    this.channelNameText = channelNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would leave bind without a root to search, so this fails first with the
    // message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_filter_channel_item, parent);
    // Binds against parent, so getRoot returns the caller's parent rather than a newly created
    // view.
    return bind(parent);
  }

  @NonNull
  public static LayoutFilterChannelItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Breaking out leaves id holding the missing view's id. The logo is checked before the name,
    // so it is reported when both are missing.
    missingId: {
      id = R.id.channelLogoImage;
      ImageView channelLogoImage = ViewBindings.findChildViewById(rootView, id);
      if (channelLogoImage == null) {
        break missingId;
      }

      id = R.id.channelNameText;
      AppCompatTextView channelNameText = ViewBindings.findChildViewById(rootView, id);
      if (channelNameText == null) {
        break missingId;
      }

      return new LayoutFilterChannelItemBinding(rootView, channelLogoImage, channelNameText);
    }
    // Only reached by a break, and turns the id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
