/*
 * Holds references to one top-ranked leader card: crown, background and profile images, profile
 * text, nickname and score text, and its LinearLayout root. The inflate overloads build the card
 * detached, attach it only on request, and bind the new root. bind fetches the six child views by
 * id in a fixed order and reuses the root as contentLayout. A missing child stops binding with a
 * NullPointerException naming that id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutGamificationLeaderTopComponentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatImageView, so the layout must declare this view as that class or a subclass;
   * the lookup's generic result is unchecked, and a mismatch fails with ClassCastException when it
   * is assigned in bind.
   */
  @NonNull
  public final AppCompatImageView crownImageView;

  @NonNull
  public final AppCompatImageView leaderBackgroundImageView;

  @NonNull
  public final ImageView leaderProfileImageView;

  @NonNull
  public final TextView leaderProfileTextView;

  @NonNull
  public final TextView prizeProfileNickNameTextView;

  @NonNull
  public final TextView prizeProfileScoreTextView;

  /**
   * The same object as rootView; both names refer to the card's root.
   */
  @NonNull
  public final LinearLayout contentLayout;

  private LayoutGamificationLeaderTopComponentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView crownImageView,
      @NonNull AppCompatImageView leaderBackgroundImageView,
      @NonNull ImageView leaderProfileImageView, @NonNull TextView leaderProfileTextView,
      @NonNull TextView prizeProfileNickNameTextView, @NonNull TextView prizeProfileScoreTextView,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.crownImageView = crownImageView;
    this.leaderBackgroundImageView = leaderBackgroundImageView;
    this.leaderProfileImageView = leaderProfileImageView;
    this.leaderProfileTextView = leaderProfileTextView;
    this.prizeProfileNickNameTextView = prizeProfileNickNameTextView;
    this.prizeProfileScoreTextView = prizeProfileScoreTextView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGamificationLeaderTopComponentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates the card with no parent, so the root's XML layout attributes are not turned into
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGamificationLeaderTopComponentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the card's root; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_gamification_leader_top_component, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGamificationLeaderTopComponentBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the throw below reports the first child found
    // missing.
    int id;
    missingId: {
      id = R.id.crownImageView;
      AppCompatImageView crownImageView = ViewBindings.findChildViewById(rootView, id);
      if (crownImageView == null) {
        break missingId;
      }

      id = R.id.leaderBackgroundImageView;
      AppCompatImageView leaderBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (leaderBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.leaderProfileImageView;
      ImageView leaderProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (leaderProfileImageView == null) {
        break missingId;
      }

      id = R.id.leaderProfileTextView;
      TextView leaderProfileTextView = ViewBindings.findChildViewById(rootView, id);
      if (leaderProfileTextView == null) {
        break missingId;
      }

      id = R.id.prizeProfileNickNameTextView;
      TextView prizeProfileNickNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeProfileNickNameTextView == null) {
        break missingId;
      }

      id = R.id.prizeProfileScoreTextView;
      TextView prizeProfileScoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (prizeProfileScoreTextView == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id, so it cannot be missing, but a root that is
      // not a LinearLayout throws ClassCastException here.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new LayoutGamificationLeaderTopComponentBinding((LinearLayout) rootView, crownImageView,
          leaderBackgroundImageView, leaderProfileImageView, leaderProfileTextView,
          prizeProfileNickNameTextView, prizeProfileScoreTextView, contentLayout);
    }
    // Turns the failing id into a package:type/entry name for the message; for example, if only
    // the score text is absent, the first five checks pass and id still holds
    // prizeProfileScoreTextView's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
