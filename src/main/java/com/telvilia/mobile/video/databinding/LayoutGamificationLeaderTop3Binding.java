/*
 * Binds the three top-ranked leaderboard slots, each a GamificationLeaderTopComponentView found by
 * id under a root. inflate places the layout's views inside a required parent and binds that
 * parent, so getRoot returns the caller's container. bind looks the slots up from first to third
 * and throws as soon as one is missing, naming it in the message.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.gamification.leaderboard.customview.GamificationLeaderTopComponentView;

import java.util.Objects;

public final class LayoutGamificationLeaderTop3Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final GamificationLeaderTopComponentView top1Component;

  @NonNull
  public final GamificationLeaderTopComponentView top2Component;

  @NonNull
  public final GamificationLeaderTopComponentView top3Component;

  private LayoutGamificationLeaderTop3Binding(@NonNull View rootView,
      @NonNull GamificationLeaderTopComponentView top1Component,
      @NonNull GamificationLeaderTopComponentView top2Component,
      @NonNull GamificationLeaderTopComponentView top3Component) {
    this.rootView = rootView;
    this.top1Component = top1Component;
    this.top2Component = top2Component;
    this.top3Component = top3Component;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGamificationLeaderTop3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order decides which id the error names: if top2Component is absent, id still holds its
      // value when the block is left, so the message names that slot even when the third is also
      // missing.
      id = R.id.top1Component;
      GamificationLeaderTopComponentView top1Component = ViewBindings.findChildViewById(rootView, id);
      if (top1Component == null) {
        break missingId;
      }

      id = R.id.top2Component;
      GamificationLeaderTopComponentView top2Component = ViewBindings.findChildViewById(rootView, id);
      if (top2Component == null) {
        break missingId;
      }

      id = R.id.top3Component;
      GamificationLeaderTopComponentView top3Component = ViewBindings.findChildViewById(rootView, id);
      if (top3Component == null) {
        break missingId;
      }

      return new LayoutGamificationLeaderTop3Binding(rootView, top1Component, top2Component,
          top3Component);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutGamificationLeaderTop3Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the layout is inflated into parent and parent is then bound.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_gamification_leader_top_3, parent);
    // parent is bound rather than a new view, so the slots are searched among all of parent's
    // children, including any that were already there.
    return bind(parent);
  }
}
