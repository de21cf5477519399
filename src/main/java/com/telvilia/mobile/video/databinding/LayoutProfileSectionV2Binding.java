/*
 * Binds the second profile section layout into a parent supplied by the caller. inflate attaches
 * the layout's views to that parent, then bind resolves fifteen child views by id under it and
 * wraps them in a holder whose fields cannot be reassigned. All fifteen are required: the first
 * one absent, in declaration order, aborts binding with a NullPointerException that names its
 * resource id. The cast button is exposed as CpgCastButton, so whatever view carries that id must
 * be of that class.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.cast.views.CpgCastButton;

import java.util.Objects;

public final class LayoutProfileSectionV2Binding implements ViewBinding {
  /**
   * Holds the view passed to bind. After inflate, this is the caller's parent, so getRoot returns
   * that container rather than a new layout root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView coupleClubLogoImageView;

  @NonNull
  public final TextView coupleClubMemberTextView;

  @NonNull
  public final ConstraintLayout coupleClubSectionContainer;

  @NonNull
  public final ImageView editProfileIcon;

  @NonNull
  public final ConstraintLayout gamificationCtaContainer;

  @NonNull
  public final TextView gamificationCtaTextView;

  @NonNull
  public final TextView gamificationPositionTextView;

  @NonNull
  public final TextView gamificationRankTextView;

  @NonNull
  public final TextView gamificationRankValueTextView;

  /**
   * The lookup casts whatever view carries this id. A view of another class here fails binding
   * with ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final CpgCastButton iconCast;

  @NonNull
  public final View profileBGView;

  @NonNull
  public final ImageView profileImageView;

  @NonNull
  public final TextView profileNameTextView;

  @NonNull
  public final ConstraintLayout profileSectionContainer;

  @NonNull
  public final TextView profileTextView;

  /**
   * Receives views that bind has already resolved, every one non-null, and performs no checks
   * itself.
   */
  private LayoutProfileSectionV2Binding(@NonNull View rootView,
      @NonNull ImageView coupleClubLogoImageView, @NonNull TextView coupleClubMemberTextView,
      @NonNull ConstraintLayout coupleClubSectionContainer, @NonNull ImageView editProfileIcon,
      @NonNull ConstraintLayout gamificationCtaContainer,
      @NonNull TextView gamificationCtaTextView, @NonNull TextView gamificationPositionTextView,
      @NonNull TextView gamificationRankTextView, @NonNull TextView gamificationRankValueTextView,
      @NonNull CpgCastButton iconCast, @NonNull View profileBGView,
      @NonNull ImageView profileImageView, @NonNull TextView profileNameTextView,
      @NonNull ConstraintLayout profileSectionContainer, @NonNull TextView profileTextView) {
    this.rootView = rootView;
    this.coupleClubLogoImageView = coupleClubLogoImageView;
    this.coupleClubMemberTextView = coupleClubMemberTextView;
    this.coupleClubSectionContainer = coupleClubSectionContainer;
    this.editProfileIcon = editProfileIcon;
    this.gamificationCtaContainer = gamificationCtaContainer;
    this.gamificationCtaTextView = gamificationCtaTextView;
    this.gamificationPositionTextView = gamificationPositionTextView;
    this.gamificationRankTextView = gamificationRankTextView;
    this.gamificationRankValueTextView = gamificationRankValueTextView;
    this.iconCast = iconCast;
    this.profileBGView = profileBGView;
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
  public static LayoutProfileSectionV2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a message naming it, since both the attach and the
    // lookups depend on parent.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate overload adds the inflated views to parent, which makes
    // parent the container that bind must search.
    inflater.inflate(R.layout.layout_profile_section_v2, parent);
    // Because parent is searched, views that parent already held are visible to the lookups. An
    // earlier child with a matching id wins over the new one.
    return bind(parent);
  }

  @NonNull
  public static LayoutProfileSectionV2Binding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.coupleClubLogoImageView;
      // findChildViewById looks through rootView's children and their subtrees, skipping rootView
      // itself, and returns null when no view has the id.
      ImageView coupleClubLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (coupleClubLogoImageView == null) {
        // Checks run in field order, and the first failure ends the block. For example, with the
        // logo and member text present but editProfileIcon absent, the error ends in
        // id/editProfileIcon.
        break missingId;
      }

      id = R.id.coupleClubMemberTextView;
      TextView coupleClubMemberTextView = ViewBindings.findChildViewById(rootView, id);
      if (coupleClubMemberTextView == null) {
        break missingId;
      }

      id = R.id.coupleClubSectionContainer;
      ConstraintLayout coupleClubSectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (coupleClubSectionContainer == null) {
        break missingId;
      }

      id = R.id.editProfileIcon;
      ImageView editProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (editProfileIcon == null) {
        break missingId;
      }

      id = R.id.gamificationCtaContainer;
      ConstraintLayout gamificationCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (gamificationCtaContainer == null) {
        break missingId;
      }

      id = R.id.gamificationCtaTextView;
      TextView gamificationCtaTextView = ViewBindings.findChildViewById(rootView, id);
      if (gamificationCtaTextView == null) {
        break missingId;
      }

      id = R.id.gamificationPositionTextView;
      TextView gamificationPositionTextView = ViewBindings.findChildViewById(rootView, id);
      if (gamificationPositionTextView == null) {
        break missingId;
      }

      id = R.id.gamificationRankTextView;
      TextView gamificationRankTextView = ViewBindings.findChildViewById(rootView, id);
      if (gamificationRankTextView == null) {
        break missingId;
      }

      id = R.id.gamificationRankValueTextView;
      TextView gamificationRankValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (gamificationRankValueTextView == null) {
        break missingId;
      }

      id = R.id.iconCast;
      // The generic result is cast to CpgCastButton when assigned, so a wrong view class throws
      // here before the null check runs.
      CpgCastButton iconCast = ViewBindings.findChildViewById(rootView, id);
      if (iconCast == null) {
        break missingId;
      }

      id = R.id.profileBGView;
      View profileBGView = ViewBindings.findChildViewById(rootView, id);
      if (profileBGView == null) {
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

      // Reached only after all fifteen lookups found a view.
      return new LayoutProfileSectionV2Binding(rootView, coupleClubLogoImageView,
          coupleClubMemberTextView, coupleClubSectionContainer, editProfileIcon,
          gamificationCtaContainer, gamificationCtaTextView, gamificationPositionTextView,
          gamificationRankTextView, gamificationRankValueTextView, iconCast, profileBGView,
          profileImageView, profileNameTextView, profileSectionContainer, profileTextView);
    }
    // Converts the numeric id of the failed lookup into its package:type/entry resource name for
    // the message. An id these resources do not know raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception ends binding, and no holder with a null required view is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
