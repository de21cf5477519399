/*
 * Gives typed access to a channel info block: icon, name, next-billing text, price text and a
 * subscription badge. inflate adds the layout's children directly to the caller's parent and binds
 * that parent, so getRoot returns the caller's container. bind resolves five children and throws
 * on the first one missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.IconBadgeView;

import java.util.Objects;

public final class ViewChannelInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView iconChannel;

  @NonNull
  public final AppCompatTextView textChannelName;

  @NonNull
  public final AppCompatTextView textChannelNextBilling;

  @NonNull
  public final AppCompatTextView textChannelPrice;

  @NonNull
  public final IconBadgeView badgeSubscription;

  /**
   * The constructor's parameter names differ from the fields: channelIcon fills iconChannel,
   * channelName fills textChannelName, and subscriptionBadge goes into badgeSubscription. Keep the
   * argument order in bind aligned with this signature.
   */
  private ViewChannelInfoBinding(@NonNull View rootView, @NonNull AppCompatImageView channelIcon,
      @NonNull AppCompatTextView channelName, @NonNull AppCompatTextView channelNextBilling,
      @NonNull AppCompatTextView channelPrice, @NonNull IconBadgeView subscriptionBadge) {
    this.rootView = rootView;
    this.iconChannel = channelIcon;
    this.textChannelName = channelName;
    this.textChannelNextBilling = channelNextBilling;
    this.textChannelPrice = channelPrice;
    this.badgeSubscription = subscriptionBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChannelInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is parent, before any
    // inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.view_channel_info, parent);
    // bind receives the parent, because after the two-argument inflate the layout's views are its
    // children and no separate root is kept for this binding.
    return bind(parent);
  }

  @NonNull
  public static ViewChannelInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the view being resolved, so the code after the block reports the first missing
    // view in this order, beginning with badgeSubscription.
    missingId: {
      id = R.id.badgeSubscription;
      IconBadgeView subscriptionBadge = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBadge == null) {
        break missingId;
      }

      id = R.id.iconChannel;
      AppCompatImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      id = R.id.textChannelName;
      AppCompatTextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.textChannelNextBilling;
      AppCompatTextView channelNextBilling = ViewBindings.findChildViewById(rootView, id);
      if (channelNextBilling == null) {
        break missingId;
      }

      id = R.id.textChannelPrice;
      AppCompatTextView channelPrice = ViewBindings.findChildViewById(rootView, id);
      if (channelPrice == null) {
        break missingId;
      }

      // Three of these arguments are AppCompatTextView, so swapping any two of them would still
      // compile but would wire the wrong views to the fields.
      return new ViewChannelInfoBinding(rootView, channelIcon, channelName, channelNextBilling,
          channelPrice, subscriptionBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
