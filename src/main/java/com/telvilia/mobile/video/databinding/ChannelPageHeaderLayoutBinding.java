/*
 * Typed references to the five views of channel_page_header_layout. inflate creates the layout and
 * optionally adds it to a parent, and bind finds each required id under the root, returning a
 * binding only when all are present and throwing otherwise.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * Views of channel_page_header_layout: the channel's logo, titles, info line and subscription
 * button. The layout is included in the channel page, whose view is bound here too, so the root is
 * kept as a plain View.
 */
public final class ChannelPageHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView channel;

  @NonNull
  public final TextView channelSubtitle;

  @NonNull
  public final TextView channelTitle;

  @NonNull
  public final TextView headerInfo;

  @NonNull
  public final Button subsWidget;

  private ChannelPageHeaderLayoutBinding(@NonNull View rootView, @NonNull ImageView channel,
      @NonNull TextView channelSubtitle, @NonNull TextView channelTitle,
      @NonNull TextView headerInfo, @NonNull Button subsWidget) {
    this.rootView = rootView;
    this.channel = channel;
    this.channelSubtitle = channelSubtitle;
    this.channelTitle = channelTitle;
    this.headerInfo = headerInfo;
    this.subsWidget = subsWidget;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelPageHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; with attachToParent true the root is
    // added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_page_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelPageHeaderLayoutBinding bind(@NonNull View rootView) {
    // Ids are checked in the order below, so when several are missing the message names the first,
    // starting from channel.
    int id;
    missingId: {
      id = R.id.channel;
      // Searches the root's children and their descendants, not the root itself.
      ImageView channel = ViewBindings.findChildViewById(rootView, id);
      if (channel == null) {
        break missingId;
      }

      id = R.id.channelSubtitle;
      TextView channelSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (channelSubtitle == null) {
        break missingId;
      }

      id = R.id.channelTitle;
      TextView channelTitle = ViewBindings.findChildViewById(rootView, id);
      if (channelTitle == null) {
        break missingId;
      }

      id = R.id.headerInfo;
      TextView headerInfo = ViewBindings.findChildViewById(rootView, id);
      if (headerInfo == null) {
        break missingId;
      }

      id = R.id.subsWidget;
      Button subsWidget = ViewBindings.findChildViewById(rootView, id);
      if (subsWidget == null) {
        break missingId;
      }

      // The root is not cast, so any View whose children hold all five ids can be bound.
      return new ChannelPageHeaderLayoutBinding(rootView, channel, channelSubtitle, channelTitle,
          headerInfo, subsWidget);
    }
    // The id that failed is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
