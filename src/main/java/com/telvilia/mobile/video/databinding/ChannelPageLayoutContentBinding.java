/*
 * Typed references to the two views of channel_page_layout_content. inflate creates the layout and
 * optionally adds it to a parent, and bind finds both ids under the root, throwing if either is
 * missing; the channel feed binding reaches this through bind.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.telvilia.mobile.play.R;

import channel.page.PageStateView;

/**
 * Views of channel_page_layout_content: the channel page's feed list and the error view laid over
 * it.
 */
public final class ChannelPageLayoutContentBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's root must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final PageStateView errorView;

  private ChannelPageLayoutContentBinding(@NonNull FrameLayout rootView,
      @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull PageStateView errorView) {
    this.rootView = rootView;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelPageLayoutContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelPageLayoutContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; with attachToParent true the root is added
    // afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.channel_page_layout_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelPageLayoutContentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the message after the block names the missing one.
    int id;
    missingId: {
      id = R.id.epoxyRecyclerView;
      // Searches the root's children and their descendants, not the root itself.
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.errorView;
      PageStateView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException.
      return new ChannelPageLayoutContentBinding((FrameLayout) rootView, epoxyRecyclerView, errorView);
    }
    // The full resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
