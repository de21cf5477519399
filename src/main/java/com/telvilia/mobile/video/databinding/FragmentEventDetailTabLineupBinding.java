/*
 * Builds a typed holder for the views of the lineup event-detail tab layout, rooted in a
 * NestedScrollView. The inflate overloads create the layout and pass its root to bind. bind
 * resolves each required child by id, turns the shimmer container into a nested
 * ShimmerLayoutLineupTabBinding and only then constructs the instance. A single absent child makes
 * bind throw, so a returned binding never carries a null field.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.live.view.FormationView;
import com.telvilia.mobile.video.features.live.view.TeamSelectionTabLayout;

public final class FragmentEventDetailTabLineupBinding implements ViewBinding {
  /**
   * Holds the same object as contentScrollView; getRoot hands back this view.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ImageView emptyResultIcon;

  @NonNull
  public final ConstraintLayout emptyResultLayout;

  @NonNull
  public final AppCompatTextView emptyResultMessagePrimary;

  @NonNull
  public final ConstraintLayout errorGroup;

  @NonNull
  public final FormationView formation;

  @NonNull
  public final TextView liveNoFormationGuide;

  @NonNull
  public final RecyclerView playerList;

  @NonNull
  public final NestedScrollView contentScrollView;

  /**
   * Built from the view found under R.id.shimmerContainer. Its children are reached through this
   * nested binding instead of through fields on this class.
   */
  @NonNull
  public final ShimmerLayoutLineupTabBinding shimmerBinding;

  @NonNull
  public final TeamSelectionTabLayout teamSelectionTabLayout;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  private FragmentEventDetailTabLineupBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonRetry, @NonNull ImageView emptyResultIcon,
      @NonNull ConstraintLayout emptyResultLayout,
      @NonNull AppCompatTextView emptyResultMessagePrimary, @NonNull ConstraintLayout errorGroup,
      @NonNull FormationView formation, @NonNull TextView liveNoFormationGuide,
      @NonNull RecyclerView playerList, @NonNull NestedScrollView contentScrollView,
      @NonNull ShimmerLayoutLineupTabBinding shimmerBinding,
      @NonNull TeamSelectionTabLayout teamSelectionTabLayout,
      @NonNull AppCompatTextView textErrorMessage) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.emptyResultIcon = emptyResultIcon;
    this.emptyResultLayout = emptyResultLayout;
    this.emptyResultMessagePrimary = emptyResultMessagePrimary;
    this.errorGroup = errorGroup;
    this.formation = formation;
    this.liveNoFormationGuide = liveNoFormationGuide;
    this.playerList = playerList;
    this.contentScrollView = contentScrollView;
    this.shimmerBinding = shimmerBinding;
    this.teamSelectionTabLayout = teamSelectionTabLayout;
    this.textErrorMessage = textErrorMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailTabLineupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root is not in any view hierarchy
    // yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailTabLineupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because that would make it return the parent instead
    // of the new root. The parent is still passed so layout params from the XML root can be built
    // for it.
    View root = inflater.inflate(R.layout.fragment_event_detail_tab_lineup, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailTabLineupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Lookups run in a fixed order. When several views are absent, the error names the first one
    // in this order, for example buttonRetry before formation.
    missingId: {
      id = R.id.buttonRetry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.emptyResultIcon;
      // A null from findChildViewById means no view below rootView has this id; the root itself is
      // not searched.
      ImageView emptyResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultIcon == null) {
        break missingId;
      }

      id = R.id.emptyResultLayout;
      ConstraintLayout emptyResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultLayout == null) {
        break missingId;
      }

      id = R.id.emptyResultMessagePrimary;
      AppCompatTextView emptyResultMessagePrimary = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultMessagePrimary == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      ConstraintLayout errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.formation;
      FormationView formation = ViewBindings.findChildViewById(rootView, id);
      if (formation == null) {
        break missingId;
      }

      id = R.id.liveNoFormationGuide;
      TextView liveNoFormationGuide = ViewBindings.findChildViewById(rootView, id);
      if (liveNoFormationGuide == null) {
        break missingId;
      }

      id = R.id.playerList;
      RecyclerView playerList = ViewBindings.findChildViewById(rootView, id);
      if (playerList == null) {
        break missingId;
      }

      // No lookup is done for the scroll view because the root itself is cast. A root of another
      // type throws ClassCastException before the shimmer and later lookups run.
      NestedScrollView contentScrollView = (NestedScrollView) rootView;

      id = R.id.shimmerContainer;
      View shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }
      // Only requires that the container exists here; its inner views are bound by
      // ShimmerLayoutLineupTabBinding.bind.
      ShimmerLayoutLineupTabBinding shimmerBinding = ShimmerLayoutLineupTabBinding.bind(shimmerContainer);

      id = R.id.teamSelectionTabLayout;
      TeamSelectionTabLayout teamSelectionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamSelectionTabLayout == null) {
        break missingId;
      }

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. rootView is passed both as the root and as
      // contentScrollView.
      return new FragmentEventDetailTabLineupBinding((NestedScrollView) rootView, buttonRetry,
          emptyResultIcon, emptyResultLayout, emptyResultMessagePrimary, errorGroup, formation,
          liveNoFormationGuide, playerList, contentScrollView, shimmerBinding, teamSelectionTabLayout,
          textErrorMessage);
    }
    // id still holds the id of the lookup that failed. getResourceName expands it to
    // package:type/entry, so a missing playerList gives a message ending in id/playerList.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and propagates out of bind and both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
