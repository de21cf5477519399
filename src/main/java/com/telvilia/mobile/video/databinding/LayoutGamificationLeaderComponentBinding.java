/*
 * Holds typed references to the nine child views of a leaderboard entry layout, looked up once by
 * id so callers can use them directly. inflate adds the layout's views straight into a required
 * parent and then passes that parent to bind, so the binding's root is the caller's own container
 * rather than a new view. bind looks up each id in a fixed order and builds the binding only when
 * every one is found. The first missing view ends the search with an exception naming it, and the
 * private constructor leaves bind as the only way to get an instance.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.karumi.dexter.R;

import java.util.Objects;

public final class LayoutGamificationLeaderComponentBinding implements ViewBinding {
  /**
   * The view given to bind and returned by getRoot; after inflate it is the parent that the
   * layout's views were added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View mineBackgroundView;

  @NonNull
  public final TextView nickNameTextView;

  @NonNull
  public final View profileBGView;

  /**
   * A ConstraintLayout helper, so setting its visibility changes every view it references rather
   * than a single view.
   */
  @NonNull
  public final Group profileGroup;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final ImageView profileKidsView;

  @NonNull
  public final TextView profileTextView;

  @NonNull
  public final TextView scoreTextView;

  private LayoutGamificationLeaderComponentBinding(@NonNull View rootView,
      @NonNull ConstraintLayout container, @NonNull View mineBackgroundView,
      @NonNull TextView nickNameTextView, @NonNull View profileBGView, @NonNull Group profileGroup,
      @NonNull ImageView profileImageView, @NonNull ImageView profileKidsView,
      @NonNull TextView profileTextView, @NonNull TextView scoreTextView) {
    this.rootView = rootView;
    this.container = container;
    this.mineBackgroundView = mineBackgroundView;
    this.nickNameTextView = nickNameTextView;
    this.profileBGView = profileBGView;
    this.profileGroup = profileGroup;
    this.profileImageView = profileImageView;
    this.profileKidsView = profileKidsView;
    this.profileTextView = profileTextView;
    this.scoreTextView = scoreTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGamificationLeaderComponentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step, so after a break it still names the view that was
    // not found.
    int id;
    // Every failed lookup breaks out of this block to the throw below; reaching the return means
    // all nine views were found.
    missingId: {
      id = R.id.container;
      // Searches among rootView's children for the id and returns null when none match, which is
      // what each check below relies on.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.mineBackgroundView;
      View mineBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (mineBackgroundView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.nickNameTextView;
      TextView nickNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTextView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.profileBGView;
      View profileBGView = ViewBindings.findChildViewById(rootView, id);
      if (profileBGView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.profileGroup;
      Group profileGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileGroup == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.profileKidsView;
      ImageView profileKidsView = ViewBindings.findChildViewById(rootView, id);
      if (profileKidsView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.profileTextView;
      TextView profileTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileTextView == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.scoreTextView;
      TextView scoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (scoreTextView == null) {
        break missingId;
      }

      return new LayoutGamificationLeaderComponentBinding(rootView, container, mineBackgroundView,
          nickNameTextView, profileBGView, profileGroup, profileImageView, profileKidsView,
          profileTextView, scoreTextView);
    }
    // Turns the failing id into a name of the form package:type/entry for the message. For
    // example, if only scoreTextView is absent, the first eight checks pass and id still holds
    // scoreTextView's id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutGamificationLeaderComponentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the layout is inflated into parent and parent itself is then bound;
    // with null there would be no root to search. The exception message is "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent when parent is not null,
    // which the check above guarantees.
    inflater.inflate(com.telvilia.mobile.play.R.layout.layout_gamification_leader_component, parent);
    // parent is bound because the new views now live under it; if parent already held a child with
    // one of these ids, the first match in child order is the one bound.
    return bind(parent);
  }
}
