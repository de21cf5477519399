/*
 * Binds the bottom navigation bar: four Material buttons, a profile entry with an avatar
 * container, avatar image, avatar text, kid image and label, plus a dot view. The layout is
 * inflated directly into a supplied parent. bind then treats that parent as the root and looks up
 * all eleven children under it. Every child is required, so one missing id stops binding with a
 * NullPointerException that names it, and a partly filled binding is never returned.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.button.MaterialButton;

public final class LayoutBottomNavigationBinding implements ViewBinding {
  /**
   * The view bind was called with; after inflate this is the parent container, which is why it is
   * typed as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final MaterialButton buttonDownload;

  @NonNull
  public final MaterialButton buttonHome;

  @NonNull
  public final LinearLayout buttonProfile;

  @NonNull
  public final MaterialButton buttonSearch;

  @NonNull
  public final MaterialButton buttonUpcoming;

  /**
   * Held as a plain View, so the layout does not need a narrower type for it.
   */
  @NonNull
  public final View dotView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgKid;

  @NonNull
  public final TextView profileText;

  @NonNull
  public final AppCompatTextView txtAvatar;

  private LayoutBottomNavigationBinding(@NonNull View rootView,
      @NonNull ConstraintLayout avatarContainer, @NonNull MaterialButton buttonDownload,
      @NonNull MaterialButton buttonHome, @NonNull LinearLayout buttonProfile,
      @NonNull MaterialButton buttonSearch, @NonNull MaterialButton buttonUpcoming,
      @NonNull View dotView, @NonNull ImageView imgAvatar, @NonNull ImageView imgKid,
      @NonNull TextView profileText, @NonNull AppCompatTextView txtAvatar) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.buttonDownload = buttonDownload;
    this.buttonHome = buttonHome;
    this.buttonProfile = buttonProfile;
    this.buttonSearch = buttonSearch;
    this.buttonUpcoming = buttonUpcoming;
    this.dotView = dotView;
    this.imgAvatar = imgAvatar;
    this.imgKid = imgKid;
    this.profileText = profileText;
    this.txtAvatar = txtAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the views are inflated into the parent and the parent becomes the
    // root; with null there would be nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the new views and returns the
    // parent, so its result is ignored and parent is bound directly.
    inflater.inflate(R.layout.layout_bottom_navigation, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBottomNavigationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the listed order and stop at the first absence; if imgKid and txtAvatar are
    // both missing, the error reports only imgKid.
    missingId: {
      id = R.id.avatarContainer;
      // Each explicit cast throws ClassCastException if the view with that id has a different
      // class than the field expects.
      ConstraintLayout avatarContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.buttonDownload;
      MaterialButton buttonDownload = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

      id = R.id.buttonHome;
      MaterialButton buttonHome = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonHome == null) {
        break missingId;
      }

      id = R.id.buttonProfile;
      LinearLayout buttonProfile = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonProfile == null) {
        break missingId;
      }

      id = R.id.buttonSearch;
      MaterialButton buttonSearch = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.buttonUpcoming;
      MaterialButton buttonUpcoming = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (buttonUpcoming == null) {
        break missingId;
      }

      id = R.id.dotView;
      View dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgKid;
      ImageView imgKid = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgKid == null) {
        break missingId;
      }

      id = R.id.profileText;
      TextView profileText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileText == null) {
        break missingId;
      }

      id = R.id.txtAvatar;
      AppCompatTextView txtAvatar = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAvatar == null) {
        break missingId;
      }

      // rootView is stored without a cast, matching the View-typed root field.
      return new LayoutBottomNavigationBinding(rootView, avatarContainer, buttonDownload,
          buttonHome, buttonProfile, buttonSearch, buttonUpcoming, dotView, imgAvatar, imgKid,
          profileText, txtAvatar);
    }
    // Reached only by a break, with id holding the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
