/*
 * Binds layout_cpplayer_live_badge, a LinearLayout holding one required ImageView. inflate hands
 * the root to bind, which finds that view or throws an exception naming its id.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * View binding for the layout layout_cpplayer_live_badge.
 */
public final class LayoutCpplayerLiveBadgeBinding implements ViewBinding {
  /**
   * Cast to LinearLayout in bind, so a different root type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView liveIndicator;

  private LayoutCpplayerLiveBadgeBinding(@NonNull LinearLayout rootView, @NonNull ImageView liveIndicator) {
    this.rootView = rootView;
    this.liveIndicator = liveIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpplayerLiveBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpplayerLiveBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_cpplayer_live_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpplayerLiveBadgeBinding bind(@NonNull View rootView) {
    // A missing view breaks out so that its id can be named.
    int id;
    missingId: {
      // The single lookup searches the root's children; if it comes back null, id already holds
      // liveIndicator for the message.
      id = R.id.liveIndicator;
      ImageView liveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicator == null) {
        break missingId;
      }

      return new LayoutCpplayerLiveBadgeBinding((LinearLayout) rootView, liveIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
