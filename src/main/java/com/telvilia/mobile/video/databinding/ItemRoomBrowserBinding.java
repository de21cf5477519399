/*
 * Keeps typed references to the views of the item_room_browser layout, whose root is a CardView.
 * inflate creates the layout and hands its root to bind, and bind may also be called directly on
 * an existing root. Every one of the twelve child views is required, so a binding that bind
 * returns has no null fields.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ItemRoomBrowserBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final ConstraintLayout contentMetaHolder;

  @NonNull
  public final AppCompatImageView posterImageView;

  @NonNull
  public final AppCompatImageView avatarImageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView roomHostNameView;

  @NonNull
  public final AppCompatTextView roomNameView;

  @NonNull
  public final AppCompatTextView contentTypeView;

  @NonNull
  public final AppCompatTextView dotView;

  @NonNull
  public final AppCompatTextView participantsDescView;

  @NonNull
  public final AppCompatTextView statusView;

  @NonNull
  public final AppCompatTextView avatarTextView;

  private ItemRoomBrowserBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout avatarContainer, @NonNull ConstraintLayout contentMetaHolder,
      @NonNull AppCompatImageView posterImageView, @NonNull AppCompatImageView avatarImageView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView roomHostNameView,
      @NonNull AppCompatTextView roomNameView, @NonNull AppCompatTextView contentTypeView,
      @NonNull AppCompatTextView dotView, @NonNull AppCompatTextView participantsDescView,
      @NonNull AppCompatTextView statusView, @NonNull AppCompatTextView avatarTextView) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.contentMetaHolder = contentMetaHolder;
    this.posterImageView = posterImageView;
    this.avatarImageView = avatarImageView;
    this.progressBar = progressBar;
    this.roomHostNameView = roomHostNameView;
    this.roomNameView = roomNameView;
    this.contentTypeView = contentTypeView;
    this.dotView = dotView;
    this.participantsDescView = participantsDescView;
    this.statusView = statusView;
    this.avatarTextView = avatarTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarContainer;
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.contentMetaHolder;
      ConstraintLayout contentMetaHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentMetaHolder == null) {
        break missingId;
      }

      id = R.id.imagePoster;
      AppCompatImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
      if (posterImageView == null) {
        break missingId;
      }

      // For example, if imgAvatar is missing from the root, the block breaks here with id equal to
      // R.id.imgAvatar, and the thrown message reads Missing required view with ID: followed by
      // that id's resource name.
      id = R.id.imgAvatar;
      AppCompatImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.roomHostName;
      AppCompatTextView roomHostNameView = ViewBindings.findChildViewById(rootView, id);
      if (roomHostNameView == null) {
        break missingId;
      }

      id = R.id.roomName;
      AppCompatTextView roomNameView = ViewBindings.findChildViewById(rootView, id);
      if (roomNameView == null) {
        break missingId;
      }

      id = R.id.textContentType;
      AppCompatTextView contentTypeView = ViewBindings.findChildViewById(rootView, id);
      if (contentTypeView == null) {
        break missingId;
      }

      id = R.id.textDot;
      AppCompatTextView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.textParticipantsDesc;
      AppCompatTextView participantsDescView = ViewBindings.findChildViewById(rootView, id);
      if (participantsDescView == null) {
        break missingId;
      }

      id = R.id.textStatus;
      AppCompatTextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.txtAvatar;
      AppCompatTextView avatarTextView = ViewBindings.findChildViewById(rootView, id);
      if (avatarTextView == null) {
        break missingId;
      }

      // The cast to CardView throws a ClassCastException when bind is given a root of any other
      // class, even if all twelve children were found.
      return new ItemRoomBrowserBinding((CardView) rootView, avatarContainer, contentMetaHolder,
          posterImageView, avatarImageView, progressBar, roomHostNameView, roomNameView,
          contentTypeView, dotView, participantsDescView, statusView, avatarTextView);
    }
    // Reached only through a break; the message names the view by its package:type/entry resource
    // name rather than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRoomBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are dropped, because LayoutInflater needs a
    // parent to generate layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only supplies layout params. The root is then
    // added by hand when attachToParent is true, which needs a non-null parent or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_room_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
