/*
 * Typed references to the views of channel_feed_page_layout. inflate inflates the layout against
 * an optional parent and can add it, then bind looks up each required id under the root and throws
 * on the first one missing. The nested content view is bound through
 * ChannelPageLayoutContentBinding.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import channel.page.ChannelPagerView;
import channel.page.EndOfPlaylistLoadingView;
import channel.page.PageStateView;

/**
 * Views of channel_feed_page_layout that the channel page looks up: its channel pager, share
 * button, feed content, end-of-playlist footer and loading view.
 */
public final class ChannelFeedPageLayoutBinding implements ViewBinding {
  /**
   * bind casts the root to CoordinatorLayout, so the layout's root must be one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ChannelPageLayoutContentBinding channelPageLayoutContent;

  @NonNull
  public final ImageView channelShare;

  @NonNull
  public final EndOfPlaylistLoadingView endOfPlaylistLoadingView;

  @NonNull
  public final PageStateView loadingView;

  @NonNull
  public final ChannelPagerView pageView;

  /**
   * Private, so instances come only from bind, after every view is found.
   */
  private ChannelFeedPageLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ChannelPageLayoutContentBinding channelPageLayoutContent,
      @NonNull ImageView channelShare, @NonNull EndOfPlaylistLoadingView endOfPlaylistLoadingView,
      @NonNull PageStateView loadingView, @NonNull ChannelPagerView pageView) {
    this.rootView = rootView;
    this.channelPageLayoutContent = channelPageLayoutContent;
    this.channelShare = channelShare;
    this.endOfPlaylistLoadingView = endOfPlaylistLoadingView;
    this.loadingView = loadingView;
    this.pageView = pageView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelFeedPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelFeedPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToParent is false, so the root gets layout params fitting the
    // parent while adding stays a separate step; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_feed_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelFeedPageLayoutBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the message after the block names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of the labelled block to the throw; only a complete lookup
    // returns from inside it.
    missingId: {
      id = R.id.channelPageLayoutContent;
      // Searches the root's children and their descendants, not the root itself.
      View channelPageLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (channelPageLayoutContent == null) {
        break missingId;
      }
      // The included content's bind throws in turn if one of its own required views is missing.
      ChannelPageLayoutContentBinding binding_channelPageLayoutContent =
          ChannelPageLayoutContentBinding.bind(channelPageLayoutContent);

      id = R.id.channelShare;
      ImageView channelShare = ViewBindings.findChildViewById(rootView, id);
      if (channelShare == null) {
        break missingId;
      }

      id = R.id.endOfPlaylistLoadingView;
      EndOfPlaylistLoadingView endOfPlaylistLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (endOfPlaylistLoadingView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      PageStateView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pageView;
      ChannelPagerView pageView = ViewBindings.findChildViewById(rootView, id);
      if (pageView == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout fails here with ClassCastException.
      return new ChannelFeedPageLayoutBinding((CoordinatorLayout) rootView,
          binding_channelPageLayoutContent, channelShare, endOfPlaylistLoadingView, loadingView,
          pageView);
    }
    // getResourceName gives the full package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
