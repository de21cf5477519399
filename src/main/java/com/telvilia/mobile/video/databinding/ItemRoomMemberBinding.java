/*
 * Holds typed references to the views of the item_room_member layout: four text views, an
 * ImageView and a nested ConstraintLayout under a ConstraintLayout root. inflate builds the layout
 * and passes the root to bind, which finds all six views by id in a fixed order and throws on the
 * first one missing, so a returned binding never has a null field.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ItemRoomMemberBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView adminBadgeView;

  @NonNull
  public final AppCompatTextView inviteLinkView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final AppCompatTextView initialView;

  @NonNull
  public final AppCompatTextView nameView;

  private ItemRoomMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView adminBadgeView, @NonNull AppCompatTextView inviteLinkView,
      @NonNull ImageView backgroundView, @NonNull ConstraintLayout imageLayout,
      @NonNull AppCompatTextView initialView, @NonNull AppCompatTextView nameView) {
    this.rootView = rootView;
    this.adminBadgeView = adminBadgeView;
    this.inviteLinkView = inviteLinkView;
    this.backgroundView = backgroundView;
    this.imageLayout = imageLayout;
    this.initialView = initialView;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMemberBinding bind(@NonNull View rootView) {
    int id;
    // Each required lookup writes id first, so a break exits with id naming the missing view. For
    // example, with memberInitial absent, id is R.id.memberInitial and memberName is never looked
    // up.
    missingId: {
      id = R.id.adminBadge;
      AppCompatTextView adminBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (adminBadgeView == null) {
        break missingId;
      }

      id = R.id.inviteMemberTextLink;
      AppCompatTextView inviteLinkView = ViewBindings.findChildViewById(rootView, id);
      if (inviteLinkView == null) {
        break missingId;
      }

      id = R.id.memberBackground;
      ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.memberImage;
      ConstraintLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.memberInitial;
      AppCompatTextView initialView = ViewBindings.findChildViewById(rootView, id);
      if (initialView == null) {
        break missingId;
      }

      id = R.id.memberName;
      AppCompatTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException unless bind received a ConstraintLayout.
      return new ItemRoomMemberBinding((ConstraintLayout) rootView, adminBadgeView, inviteLinkView,
          backgroundView, imageLayout, initialView, nameView);
    }
    // getResourceName reports the failed id as its full resource name, such as
    // pkg:id/memberInitial in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRoomMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only shapes layout params; the root is added afterwards
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_room_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
