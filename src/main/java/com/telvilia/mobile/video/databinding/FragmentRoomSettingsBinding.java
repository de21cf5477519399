/*
 * Holds direct references to the views of the room settings layout so callers can reach them
 * without doing their own lookups. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up each required id in a fixed order and wraps the toolbar include in its own
 * binding. It then either returns one instance with every field set or throws on the first id it
 * cannot find. The fields are final and set once in the private constructor, so an instance only
 * comes from bind and keeps pointing at the same views for its whole life.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentRoomSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LayoutGeneralToolbarBinding actionBar;

  @NonNull
  public final Barrier barrierHeader;

  @NonNull
  public final CardView cardThumbnail;

  @NonNull
  public final ConstraintLayout closeGroupContainer;

  @NonNull
  public final AppCompatTextView deleteRoomButton;

  @NonNull
  public final AppCompatTextView episodeName;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final ImageView imageThumbnail;

  @NonNull
  public final AppCompatTextView inviteMemberTextLink;

  @NonNull
  public final AppCompatTextView leaveRoomButton;

  @NonNull
  public final ConstraintLayout memberContainer;

  @NonNull
  public final AppCompatTextView memberCount;

  @NonNull
  public final View memberDivider;

  @NonNull
  public final View memberInfoView;

  @NonNull
  public final AppCompatTextView memberLabel;

  @NonNull
  public final AppCompatTextView remainingTime;

  @NonNull
  public final View roomActionDivider;

  @NonNull
  public final AppCompatTextView roomName;

  @NonNull
  public final ConstraintLayout titleContainer;

  @NonNull
  public final AppCompatTextView titleName;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind (directly or through inflate), which passes every
   * view only after checking it for null.
   */
  private FragmentRoomSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutGeneralToolbarBinding actionBar, @NonNull Barrier barrierHeader,
      @NonNull CardView cardThumbnail, @NonNull ConstraintLayout closeGroupContainer,
      @NonNull AppCompatTextView deleteRoomButton, @NonNull AppCompatTextView episodeName,
      @NonNull AppCompatTextView headerText, @NonNull ImageView imageThumbnail,
      @NonNull AppCompatTextView inviteMemberTextLink, @NonNull AppCompatTextView leaveRoomButton,
      @NonNull ConstraintLayout memberContainer, @NonNull AppCompatTextView memberCount,
      @NonNull View memberDivider, @NonNull View memberInfoView,
      @NonNull AppCompatTextView memberLabel, @NonNull AppCompatTextView remainingTime,
      @NonNull View roomActionDivider, @NonNull AppCompatTextView roomName,
      @NonNull ConstraintLayout titleContainer, @NonNull AppCompatTextView titleName,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.barrierHeader = barrierHeader;
    this.cardThumbnail = cardThumbnail;
    this.closeGroupContainer = closeGroupContainer;
    this.deleteRoomButton = deleteRoomButton;
    this.episodeName = episodeName;
    this.headerText = headerText;
    this.imageThumbnail = imageThumbnail;
    this.inviteMemberTextLink = inviteMemberTextLink;
    this.leaveRoomButton = leaveRoomButton;
    this.memberContainer = memberContainer;
    this.memberCount = memberCount;
    this.memberDivider = memberDivider;
    this.memberInfoView = memberInfoView;
    this.memberLabel = memberLabel;
    this.remainingTime = remainingTime;
    this.roomActionDivider = roomActionDivider;
    this.roomName = roomName;
    this.titleContainer = titleContainer;
    this.titleName = titleName;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container,
    // and the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root instead of parent, which is what
    // bind needs. parent is still given so the root's layout params are generated for that
    // container. Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.fragment_room_settings, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, otherwise this call
      // throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRoomSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming exactly the view that
    // failed, and no later view is checked. For example, if only cardThumbnail is absent,
    // actionBar and barrierHeader pass, id holds R.id.cardThumbnail at the break, and the lookups
    // from closeGroupContainer onward never run.
    missingId: {
      id = R.id.actionBar;
      // The include is found as a plain View first so its absence is reported by id before any
      // attempt to wrap it.
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so anything the include's own bind throws
      // surfaces before the other ids here are checked.
      LayoutGeneralToolbarBinding binding_actionBar = LayoutGeneralToolbarBinding.bind(actionBar);

      id = R.id.barrierHeader;
      Barrier barrierHeader = ViewBindings.findChildViewById(rootView, id);
      if (barrierHeader == null) {
        break missingId;
      }

      id = R.id.cardThumbnail;
      CardView cardThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cardThumbnail == null) {
        break missingId;
      }

      id = R.id.closeGroupContainer;
      ConstraintLayout closeGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (closeGroupContainer == null) {
        break missingId;
      }

      id = R.id.deleteRoomButton;
      AppCompatTextView deleteRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteRoomButton == null) {
        break missingId;
      }

      id = R.id.episodeName;
      AppCompatTextView episodeName = ViewBindings.findChildViewById(rootView, id);
      if (episodeName == null) {
        break missingId;
      }

      id = R.id.headerText;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.imageThumbnail;
      ImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.inviteMemberTextLink;
      AppCompatTextView inviteMemberTextLink = ViewBindings.findChildViewById(rootView, id);
      if (inviteMemberTextLink == null) {
        break missingId;
      }

      id = R.id.leaveRoomButton;
      AppCompatTextView leaveRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveRoomButton == null) {
        break missingId;
      }

      id = R.id.memberContainer;
      ConstraintLayout memberContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberContainer == null) {
        break missingId;
      }

      id = R.id.memberCount;
      AppCompatTextView memberCount = ViewBindings.findChildViewById(rootView, id);
      if (memberCount == null) {
        break missingId;
      }

      id = R.id.memberDivider;
      View memberDivider = ViewBindings.findChildViewById(rootView, id);
      if (memberDivider == null) {
        break missingId;
      }

      id = R.id.memberInfoView;
      View memberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.memberLabel;
      AppCompatTextView memberLabel = ViewBindings.findChildViewById(rootView, id);
      if (memberLabel == null) {
        break missingId;
      }

      id = R.id.remainingTime;
      AppCompatTextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.roomActionDivider;
      View roomActionDivider = ViewBindings.findChildViewById(rootView, id);
      if (roomActionDivider == null) {
        break missingId;
      }

      id = R.id.roomName;
      AppCompatTextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.titleName;
      AppCompatTextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all 21 lookups succeeded. The cast throws ClassCastException if rootView
      // is not a CoordinatorLayout, for example when bind is handed the root of a different layout
      // that happens to contain these ids.
      return new FragmentRoomSettingsBinding((CoordinatorLayout) rootView, binding_actionBar,
          barrierHeader, cardThumbnail, closeGroupContainer, deleteRoomButton, episodeName,
          headerText, imageThumbnail, inviteMemberTextLink, leaveRoomButton, memberContainer,
          memberCount, memberDivider, memberInfoView, memberLabel, remainingTime, roomActionDivider,
          roomName, titleContainer, titleName, toolbar);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // message names the view. For example, a missing toolbar gives a name ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads either return a
    // fully populated binding or fail here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
