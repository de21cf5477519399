/*
 * Binds the single see-all button of a feed footer by inflating
 * layout_revamp_group_watch_feed_footer into a caller's parent, then checking that the button is
 * present before returning.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutRevampGarneRelFeedFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton seeAllButton;

  private LayoutRevampGarneRelFeedFooterBinding(@NonNull View rootView,
      @NonNull AppCompatButton seeAllButton) {
    this.rootView = rootView;
    this.seeAllButton = seeAllButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRevampGarneRelFeedFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The inflated views are attached directly to parent, and bind searches parent, so getRoot
    // returns the caller's container. A null parent is rejected here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_revamp_group_watch_feed_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRevampGarneRelFeedFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // With only one required view, any failure here reports btnSeeAll. The field seeAllButton is
    // found under that id, not under its own name.
    missingId: {
      id = R.id.btnSeeAll;
      AppCompatButton seeAllButton = ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      return new LayoutRevampGarneRelFeedFooterBinding(rootView, seeAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
