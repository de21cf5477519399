/*
 * Binds the item_grouped_room_browser_room layout, whose root is a CardView also exposed as
 * roomCard, to typed fields for its twelve required children. inflate builds the root, adds it to
 * the parent only when asked, and passes it to bind. bind looks up each child by ID in a fixed
 * order and throws, naming the first one absent. Otherwise it calls the private constructor, so
 * every field of a returned binding is non-null.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class ItemGroupedRoomBrowserRoomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout avatarContainer;

  /**
   * Same object as rootView, since bind assigns the cast root to it, so getRoot and roomCard can
   * be used interchangeably.
   */
  @NonNull
  public final CardView roomCard;

  @NonNull
  public final ConstraintLayout contentMetaHolder;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final TextView roomHostName;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView textContentType;

  @NonNull
  public final TextView textDot;

  @NonNull
  public final TextView textParticipantsDesc;

  @NonNull
  public final TextView textStatus;

  @NonNull
  public final AppCompatTextView txtAvatar;

  /**
   * Private, so bind is the only creator; it relies on the null checks in bind and stores the
   * views as given.
   */
  private ItemGroupedRoomBrowserRoomBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout avatarContainer, @NonNull CardView roomCard,
      @NonNull ConstraintLayout contentMetaHolder, @NonNull ImageView imgAvatar,
      @NonNull LinearProgressIndicator progressBar, @NonNull ConstraintLayout progressContainer,
      @NonNull TextView roomHostName, @NonNull TextView roomName,
      @NonNull TextView textContentType, @NonNull TextView textDot,
      @NonNull TextView textParticipantsDesc, @NonNull TextView textStatus,
      @NonNull AppCompatTextView txtAvatar) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.roomCard = roomCard;
    this.contentMetaHolder = contentMetaHolder;
    this.imgAvatar = imgAvatar;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.roomHostName = roomHostName;
    this.roomName = roomName;
    this.textContentType = textContentType;
    this.textDot = textDot;
    this.textParticipantsDesc = textParticipantsDesc;
    this.textStatus = textStatus;
    this.txtAvatar = txtAvatar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupedRoomBrowserRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupedRoomBrowserRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets LayoutInflater derive the root's layout
    // params from parent; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.item_grouped_room_browser_room, parent, false);
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupedRoomBrowserRoomBinding bind(@NonNull View rootView) {
    // Set before each search so that, on a break, it still holds the missing view's ID for the
    // error message.
    int id;
    // Each failed lookup breaks to the error path after this block, and order matters: if both
    // roomName and textStatus are missing, only roomName is reported.
    missingId: {
      id = R.id.avatarContainer;
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a CardView throws
      // ClassCastException only if avatarContainer was found first; a missing avatarContainer is
      // reported as a missing view instead.
      CardView roomCard = (CardView) rootView;

      id = R.id.contentMetaHolder;
      ConstraintLayout contentMetaHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentMetaHolder == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.roomHostName;
      TextView roomHostName = ViewBindings.findChildViewById(rootView, id);
      if (roomHostName == null) {
        break missingId;
      }

      id = R.id.roomName;
      TextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.textContentType;
      TextView textContentType = ViewBindings.findChildViewById(rootView, id);
      if (textContentType == null) {
        break missingId;
      }

      id = R.id.textDot;
      TextView textDot = ViewBindings.findChildViewById(rootView, id);
      if (textDot == null) {
        break missingId;
      }

      id = R.id.textParticipantsDesc;
      TextView textParticipantsDesc = ViewBindings.findChildViewById(rootView, id);
      if (textParticipantsDesc == null) {
        break missingId;
      }

      id = R.id.textStatus;
      TextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.txtAvatar;
      AppCompatTextView txtAvatar = ViewBindings.findChildViewById(rootView, id);
      if (txtAvatar == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root is cast again to fill the
      // constructor's CardView parameter.
      return new ItemGroupedRoomBrowserRoomBinding((CardView) rootView, avatarContainer, roomCard,
          contentMetaHolder, imgAvatar, progressBar, progressContainer, roomHostName, roomName,
          textContentType, textDot, textParticipantsDesc, textStatus, txtAvatar);
    }
    // Turns the leftover ID into its resource name so the NullPointerException says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
