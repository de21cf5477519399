/*
 * Maps the item_see_all layout onto typed final fields. The root is a CardView holding two
 * ConstraintLayout groups, an image view, a progress bar and seven text views. Both inflate
 * overloads create the layout and pass its root to bind. bind resolves eleven children by id in a
 * fixed order and builds the binding only when all are found; otherwise it throws an exception
 * naming the first id it could not find. Each field then points at the same view object for as
 * long as the binding lives.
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

public final class ItemSeeAllBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, typed as CardView because bind casts the root to
   * that class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final ConstraintLayout contentMetaHolder;

  @NonNull
  public final AppCompatImageView imgAvatar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView roomHostName;

  @NonNull
  public final AppCompatTextView roomName;

  @NonNull
  public final AppCompatTextView textContentType;

  @NonNull
  public final AppCompatTextView textDot;

  @NonNull
  public final AppCompatTextView textParticipantsDesc;

  @NonNull
  public final AppCompatTextView textStatus;

  @NonNull
  public final AppCompatTextView txtAvatar;

  private ItemSeeAllBinding(@NonNull CardView rootView, @NonNull ConstraintLayout avatarContainer,
      @NonNull ConstraintLayout contentMetaHolder, @NonNull AppCompatImageView imgAvatar,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView roomHostName,
      @NonNull AppCompatTextView roomName, @NonNull AppCompatTextView textContentType,
      @NonNull AppCompatTextView textDot, @NonNull AppCompatTextView textParticipantsDesc,
      @NonNull AppCompatTextView textStatus, @NonNull AppCompatTextView txtAvatar) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.contentMetaHolder = contentMetaHolder;
    this.imgAvatar = imgAvatar;
    this.progressBar = progressBar;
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
  public static ItemSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and false, so the root gets no
    // container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent to the inflater lets it build matching layout params, while false leaves the
    // root detached. When attachToParent is true, parent cannot be null, because addView is then
    // called on it directly.
    View root = inflater.inflate(R.layout.item_see_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSeeAllBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first miss. For example, if avatarContainer
    // and textStatus are both absent, the loop breaks at avatarContainer, the first check, so only
    // that name appears in the message and the later lookups never run.
    missingId: {
      id = R.id.avatarContainer;
      // findChildViewById searches the views below rootView, so every id here must belong to a
      // descendant of the card rather than to the card itself.
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.contentMetaHolder;
      ConstraintLayout contentMetaHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentMetaHolder == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      AppCompatImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.roomHostName;
      AppCompatTextView roomHostName = ViewBindings.findChildViewById(rootView, id);
      if (roomHostName == null) {
        break missingId;
      }

      id = R.id.roomName;
      AppCompatTextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.textContentType;
      AppCompatTextView textContentType = ViewBindings.findChildViewById(rootView, id);
      if (textContentType == null) {
        break missingId;
      }

      id = R.id.textDot;
      AppCompatTextView textDot = ViewBindings.findChildViewById(rootView, id);
      if (textDot == null) {
        break missingId;
      }

      id = R.id.textParticipantsDesc;
      AppCompatTextView textParticipantsDesc = ViewBindings.findChildViewById(rootView, id);
      if (textParticipantsDesc == null) {
        break missingId;
      }

      id = R.id.textStatus;
      AppCompatTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.txtAvatar;
      AppCompatTextView txtAvatar = ViewBindings.findChildViewById(rootView, id);
      if (txtAvatar == null) {
        break missingId;
      }

      // Casting to CardView requires the layout's root element to be a CardView; any other root
      // type throws ClassCastException before the binding exists.
      return new ItemSeeAllBinding((CardView) rootView, avatarContainer, contentMetaHolder,
          imgAvatar, progressBar, roomHostName, roomName, textContentType, textDot,
          textParticipantsDesc, textStatus, txtAvatar);
    }
    // getResourceName turns the integer id back into its package:type/name string. If these
    // resources do not know the id, it throws Resources.NotFoundException instead of the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
