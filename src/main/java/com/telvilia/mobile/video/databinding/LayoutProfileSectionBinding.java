/*
 * Binds the profile section layout to typed fields. inflate attaches the layout's views to a
 * parent supplied by the caller, and bind then looks up eleven child views by id under that parent
 * and returns a holder of them whose fields cannot be reassigned. Ten of the lookups are required:
 * the first one that is absent stops binding with a NullPointerException naming its id.
 * myRewardTextView alone is optional and may stay null. The constructor is private, so instances
 * come only from inflate or bind.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutProfileSectionBinding implements ViewBinding {
  /**
   * Holds the view given to bind. After inflate, this is the caller's parent, not a freshly
   * inflated root, so getRoot returns that container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView coupleClubLogoImageView;

  @NonNull
  public final ConstraintLayout coupleClubSectionContainer;

  @NonNull
  public final TextView gamificationRankTextView;

  @NonNull
  public final TextView gamificationScoreTextView;

  /**
   * This is the only view that bind does not require. It stays null when the layout has no view
   * with this id, so callers must check it before use.
   */
  @Nullable
  public final TextView myRewardTextView;

  @NonNull
  public final View profileBGView;

  @NonNull
  public final TextView profileChangeTextView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final TextView profileNameTextView;

  @NonNull
  public final ConstraintLayout profileSectionContainer;

  @NonNull
  public final TextView profileTextView;

  /**
   * Takes views that bind has already resolved and does no lookups or checks of its own.
   */
  private LayoutProfileSectionBinding(@NonNull View rootView,
      @NonNull ImageView coupleClubLogoImageView,
      @NonNull ConstraintLayout coupleClubSectionContainer,
      @NonNull TextView gamificationRankTextView, @NonNull TextView gamificationScoreTextView,
      @Nullable TextView myRewardTextView, @NonNull View profileBGView,
      @NonNull TextView profileChangeTextView, @NonNull ImageView profileImageView,
      @NonNull TextView profileNameTextView, @NonNull ConstraintLayout profileSectionContainer,
      @NonNull TextView profileTextView) {
    this.rootView = rootView;
    this.coupleClubLogoImageView = coupleClubLogoImageView;
    this.coupleClubSectionContainer = coupleClubSectionContainer;
    this.gamificationRankTextView = gamificationRankTextView;
    this.gamificationScoreTextView = gamificationScoreTextView;
    this.myRewardTextView = myRewardTextView;
    this.profileBGView = profileBGView;
    this.profileChangeTextView = profileChangeTextView;
    this.profileImageView = profileImageView;
    this.profileNameTextView = profileNameTextView;
    this.profileSectionContainer = profileSectionContainer;
    this.profileTextView = profileTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileSectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a message naming parent, because the layout is attached to parent and bind
    // searches it.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so
    // parent is what bind must search.
    inflater.inflate(R.layout.layout_profile_section, parent);
    // Binding parent means lookups also see any children parent already held. A matching id in an
    // earlier child of parent is picked instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static LayoutProfileSectionBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.coupleClubLogoImageView;
      // findChildViewById searches rootView's children and their descendants, not rootView itself,
      // and yields null when nothing matches.
      ImageView coupleClubLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (coupleClubLogoImageView == null) {
        // Ids are checked in field order, so the error names the first missing one. For example,
        // if the logo exists but coupleClubSectionContainer does not, the message ends in
        // id/coupleClubSectionContainer.
        break missingId;
      }

      id = R.id.coupleClubSectionContainer;
      ConstraintLayout coupleClubSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (coupleClubSectionContainer == null) {
        break missingId;
      }

      id = R.id.gamificationRankTextView;
      TextView gamificationRankTextView = ViewBindings.findChildViewById(rootView, id);
      if (gamificationRankTextView == null) {
        break missingId;
      }

      id = R.id.gamificationScoreTextView;
      TextView gamificationScoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (gamificationScoreTextView == null) {
        break missingId;
      }

      id = R.id.myRewardTextView;
      // There is no null check here: a missing reward view is allowed and null is passed into the
      // binding.
      TextView myRewardTextView = ViewBindings.findChildViewById(rootView, id);

      // id is reassigned after the optional lookup, so a later failure reports its own view rather
      // than myRewardTextView.
      id = R.id.profileBGView;
      View profileBGView = ViewBindings.findChildViewById(rootView, id);
      if (profileBGView == null) {
        break missingId;
      }

      id = R.id.profileChangeTextView;
      TextView profileChangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileChangeTextView == null) {
        break missingId;
      }

      id = R.id.profileImageView;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.profileNameTextView;
      TextView profileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileNameTextView == null) {
        break missingId;
      }

      id = R.id.profileSectionContainer;
      ConstraintLayout profileSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (profileSectionContainer == null) {
        break missingId;
      }

      id = R.id.profileTextView;
      TextView profileTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileTextView == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded, so the holder is never partly filled.
      return new LayoutProfileSectionBinding(rootView, coupleClubLogoImageView,
          coupleClubSectionContainer, gamificationRankTextView, gamificationScoreTextView,
          myRewardTextView, profileBGView, profileChangeTextView, profileImageView,
          profileNameTextView, profileSectionContainer, profileTextView);
    }
    // getResourceName turns the int id into its package:type/entry name. It throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
