/*
 * Binds the kids-profile tooltip layout, whose root is a LinearLayout holding an image and a
 * message text view. The inflate overloads create the root and optionally attach it. bind then
 * looks up both children and builds the binding, or throws with the missing ID's name.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.karumi.dexter.R;

public final class LayoutDefaultKidsProfileTooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatTextView message;

  private LayoutDefaultKidsProfileTooltipBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull AppCompatTextView message) {
    this.rootView = rootView;
    this.image = image;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefaultKidsProfileTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tooltip view, and the caller decides where to add getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefaultKidsProfileTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(
        com.telvilia.mobile.play.R.layout.layout_default_kids_profile_tooltip, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefaultKidsProfileTooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException after both children are found.
      return new LayoutDefaultKidsProfileTooltipBinding((LinearLayout) rootView, image, message);
    }
    // id still holds the ID of the lookup that failed. For example, it holds R.id.message if the
    // image exists but the message does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
