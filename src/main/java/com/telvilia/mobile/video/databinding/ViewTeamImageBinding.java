/*
 * Binds a layout whose views are inflated directly into a caller-supplied parent, which then
 * serves as the binding's root. inflate requires the parent and adds the layout's content to it.
 * bind then finds the imgLogo image among the parent's descendants and throws if it is absent.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.Objects;

public final class ViewTeamImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ShapeableImageView logoImage;

  private ViewTeamImageBinding(@NonNull View rootView, @NonNull ShapeableImageView logoImage) {
    this.rootView = rootView;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTeamImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated content to
    // parent, which is why bind receives parent rather than the return value.
    inflater.inflate(R.layout.view_team_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTeamImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgLogo;
      ShapeableImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      return new ViewTeamImageBinding(rootView, logoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
