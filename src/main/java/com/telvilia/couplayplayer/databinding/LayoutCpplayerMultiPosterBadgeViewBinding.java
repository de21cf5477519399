/*
 * Binds the two poster badge views of layout_cpplayer_multi_poster_badge_view to typed fields.
 * inflate creates the view tree and hands it to bind. bind looks up each child by id, fails on the
 * first one missing, and builds the binding around the root, which must be a LinearLayout.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.couplayplayer.view.badge.CpPosterBadgeView;
import com.telvilia.mobile.play.R;

/**
 * View binding for the layout layout_cpplayer_multi_poster_badge_view.
 */
public final class LayoutCpplayerMultiPosterBadgeViewBinding implements ViewBinding {
  /**
   * The inflated layout's root, which getRoot hands out as the view to add to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CpPosterBadgeView badgePrimary;

  @NonNull
  public final CpPosterBadgeView badgeSecondary;

  /**
   * Private, so instances come only from bind, which has already checked every view for null.
   */
  private LayoutCpplayerMultiPosterBadgeViewBinding(@NonNull LinearLayout rootView, @NonNull CpPosterBadgeView badgePrimary, @NonNull CpPosterBadgeView badgeSecondary) {
    this.rootView = rootView;
    this.badgePrimary = badgePrimary;
    this.badgeSecondary = badgeSecondary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpplayerMultiPosterBadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpplayerMultiPosterBadgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done by hand below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_cpplayer_multi_poster_badge_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpplayerMultiPosterBadgeViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out so that its id can be named.
    int id;
    missingId: {
      id = R.id.badgePrimary;
      CpPosterBadgeView badgePrimary = ViewBindings.findChildViewById(rootView, id);
      if (badgePrimary == null) {
        break missingId;
      }

      id = R.id.badgeSecondary;
      CpPosterBadgeView badgeSecondary = ViewBindings.findChildViewById(rootView, id);
      if (badgeSecondary == null) {
        break missingId;
      }

      return new LayoutCpplayerMultiPosterBadgeViewBinding((LinearLayout) rootView, badgePrimary, badgeSecondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
