/*
 * Gives typed access to the views of a channel history list item: icon, name, next-billing and
 * price text, grace period info, a more-menu button, a subscribe button and a subscription badge.
 * inflate places the layout's children straight into the given parent and then binds that parent,
 * so getRoot returns the caller's ViewGroup rather than a newly created view. bind looks up eight
 * children in turn and throws on the first one missing; otherwise it returns an immutable holder.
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
import com.telvilia.mobile.video.commons.views.PlayActionButton;
import com.telvilia.mobile.video.features.channels.history.views.GracePeriodInformationView;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.Objects;

public final class ViewChannelHistoryItemBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the children were inflated into,
   * not a view built from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView channelIcon;

  @NonNull
  public final AppCompatTextView channelName;

  @NonNull
  public final AppCompatTextView channelNextBilling;

  @NonNull
  public final AppCompatTextView channelPrice;

  @NonNull
  public final GracePeriodInformationView gracePeriodInfo;

  @NonNull
  public final AppCompatImageView moreMenuButton;

  @NonNull
  public final PlayActionButton subscribeButton;

  @NonNull
  public final IconBadgeView subscriptionBadge;

  private ViewChannelHistoryItemBinding(@NonNull View rootView,
      @NonNull ShapeableImageView channelIcon, @NonNull AppCompatTextView channelName,
      @NonNull AppCompatTextView channelNextBilling, @NonNull AppCompatTextView channelPrice,
      @NonNull GracePeriodInformationView gracePeriodInfo,
      @NonNull AppCompatImageView moreMenuButton, @NonNull PlayActionButton subscribeButton,
      @NonNull IconBadgeView subscriptionBadge) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
    this.channelName = channelName;
    this.channelNextBilling = channelNextBilling;
    this.channelPrice = channelPrice;
    this.gracePeriodInfo = gracePeriodInfo;
    this.moreMenuButton = moreMenuButton;
    this.subscribeButton = subscribeButton;
    this.subscriptionBadge = subscriptionBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChannelHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because the layout can only be inflated into an existing parent. A null
    // parent throws NullPointerException with the message parent before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null parent attaches the inflated content to it. Calling
    // this twice on the same parent adds a second set of children, and bind then resolves each id
    // against whichever matching child comes first.
    inflater.inflate(R.layout.view_channel_history_item, parent);
    // Binding the parent, not the inflate result, keeps rootView pointing at the container that
    // now holds the children.
    return bind(parent);
  }

  @NonNull
  public static ViewChannelHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a different order from the constructor's arguments. When several views are
    // missing, the exception names the first one in this sequence, starting with
    // badgeSubscription.
    missingId: {
      id = R.id.badgeSubscription;
      IconBadgeView subscriptionBadge = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionBadge == null) {
        break missingId;
      }

      id = R.id.buttonMoreMenu;
      AppCompatImageView moreMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (moreMenuButton == null) {
        break missingId;
      }

      id = R.id.buttonSubscribe;
      PlayActionButton subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.gracePeriodInfo;
      GracePeriodInformationView gracePeriodInfo = ViewBindings.findChildViewById(rootView, id);
      if (gracePeriodInfo == null) {
        break missingId;
      }

      // The result is assigned to a ShapeableImageView, so a view of another class under
      // iconChannel throws ClassCastException here instead of returning null.
      id = R.id.iconChannel;
      ShapeableImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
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

      // Arguments follow the constructor's order, with channelIcon first and subscriptionBadge
      // last, not the order of the lookups above.
      return new ViewChannelHistoryItemBinding(rootView, channelIcon, channelName,
          channelNextBilling, channelPrice, gracePeriodInfo, moreMenuButton, subscribeButton,
          subscriptionBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
