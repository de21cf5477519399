/*
 * Binds the profile avatar layout, whose root is a ConstraintLayout holding four images and two
 * text views. inflate creates the tree and passes its root to bind. bind looks up the six children
 * in a fixed order and either returns a holder with all of them or throws, naming the first id it
 * could not find. The rootLayout field refers to the root itself, not to a separate child.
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

public final class ViewProfileAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, exposed publicly under this name; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final ImageView kidImage;

  @NonNull
  public final TextView avatarText;

  @NonNull
  public final TextView labelText;

  private ViewProfileAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView addImage,
      @NonNull ImageView avatarImage, @NonNull ImageView editImage, @NonNull ImageView kidImage,
      @NonNull TextView avatarText, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.addImage = addImage;
    this.avatarImage = avatarImage;
    this.editImage = editImage;
    this.kidImage = kidImage;
    this.avatarText = avatarText;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params, so the
    // caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below, so a true attachToParent with a null parent throws
    // NullPointerException there, after inflation has already happened.
    View root = inflater.inflate(R.layout.view_profile_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileAvatarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists.
      final ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.imgAdd;
      ImageView addImage = ViewBindings.findChildViewById(rootView, id);
      if (addImage == null) {
        break missingId;
      }

      // Lookup order decides the error: if imgAdd is found but imgAvatar is not, the break leaves
      // id equal to R.id.imgAvatar, and imgEdit, imgKid, txtAvatar and txtLabel are never checked.
      id = R.id.imgAvatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.imgKid;
      ImageView kidImage = ViewBindings.findChildViewById(rootView, id);
      if (kidImage == null) {
        break missingId;
      }

      id = R.id.txtAvatar;
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ViewProfileAvatarBinding((ConstraintLayout) rootView, rootLayout, addImage,
          avatarImage, editImage, kidImage, avatarText, labelText);
    }
    // Only the first missing id in the order above is reported, even when several children are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
