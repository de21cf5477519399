/*
 * Holds typed references to the views of one leaderboard row, whose root must be a
 * ConstraintLayout. Both inflate overloads inflate the row layout without attaching it and pass
 * the result to bind. The no-argument form supplies a null parent and no attaching. bind resolves
 * nine required children by id and builds the binding. rootView and rootLayout end up as the same
 * object, one serving getRoot and the other as a named field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ViewHolderLeaderboardV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView, because bind fills both from the root view
   * itself rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView gamificationRankIndicatorImageView;

  @NonNull
  public final TextView nickNameTextView;

  @NonNull
  public final LinearLayout positionChangedContainer;

  @NonNull
  public final TextView positionChangedTextView;

  @NonNull
  public final View profileBGView;

  @NonNull
  public final Group profileGroup;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final TextView profileTextView;

  @NonNull
  public final TextView rankTextView;

  private ViewHolderLeaderboardV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView gamificationRankIndicatorImageView, @NonNull TextView nickNameTextView,
      @NonNull LinearLayout positionChangedContainer, @NonNull TextView positionChangedTextView,
      @NonNull View profileBGView, @NonNull Group profileGroup,
      @NonNull ImageView profileImageView, @NonNull TextView profileTextView,
      @NonNull TextView rankTextView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.gamificationRankIndicatorImageView = gamificationRankIndicatorImageView;
    this.nickNameTextView = nickNameTextView;
    this.positionChangedContainer = positionChangedContainer;
    this.positionChangedTextView = positionChangedTextView;
    this.profileBGView = profileBGView;
    this.profileGroup = profileGroup;
    this.profileImageView = profileImageView;
    this.profileTextView = profileTextView;
    this.rankTextView = rankTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderLeaderboardV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderLeaderboardV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so that bind receives the row root rather than
    // the parent. parent is still passed so the inflater can build matching layout params. If
    // attachToParent is true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_holder_leaderboard_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderLeaderboardV2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-view message below.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // Children are checked in field order. If nickNameTextView and rankTextView are both absent,
      // only nickNameTextView is reported, and rankTextView surfaces on the next bind once the
      // first is fixed.
      id = R.id.gamificationRankIndicatorImageView;
      ImageView gamificationRankIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (gamificationRankIndicatorImageView == null) {
        break missingId;
      }

      id = R.id.nickNameTextView;
      TextView nickNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTextView == null) {
        break missingId;
      }

      id = R.id.positionChangedContainer;
      LinearLayout positionChangedContainer = ViewBindings.findChildViewById(rootView, id);
      if (positionChangedContainer == null) {
        break missingId;
      }

      id = R.id.positionChangedTextView;
      TextView positionChangedTextView = ViewBindings.findChildViewById(rootView, id);
      if (positionChangedTextView == null) {
        break missingId;
      }

      id = R.id.profileBGView;
      View profileBGView = ViewBindings.findChildViewById(rootView, id);
      if (profileBGView == null) {
        break missingId;
      }

      id = R.id.profileGroup;
      // The ConstraintLayout Group helper is looked up like any drawn child and must exist in the
      // layout for bind to succeed.
      Group profileGroup = ViewBindings.findChildViewById(rootView, id);
      if (profileGroup == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.profileTextView;
      TextView profileTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileTextView == null) {
        break missingId;
      }

      id = R.id.rankTextView;
      TextView rankTextView = ViewBindings.findChildViewById(rootView, id);
      if (rankTextView == null) {
        break missingId;
      }

      return new ViewHolderLeaderboardV2Binding((ConstraintLayout) rootView, rootLayout,
          gamificationRankIndicatorImageView, nickNameTextView, positionChangedContainer,
          positionChangedTextView, profileBGView, profileGroup, profileImageView, profileTextView,
          rankTextView);
    }
    // Reached only through a break. id still holds the failing lookup's value, which
    // getResourceName formats as package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
