/*
 * Wraps one item layout so its league name text, logo container and logo image are reachable as
 * typed fields. inflate places the layout's views directly inside the given parent and then binds
 * that parent, which becomes the root. bind can also be used on any view that already holds the
 * three views. A missing view ends binding with a NullPointerException naming its resource.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutEventFilterItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView leagueName;

  @NonNull
  public final ConstraintLayout logoContainer;

  @NonNull
  public final ImageView logoImage;

  private LayoutEventFilterItemBinding(@NonNull View rootView,
      @NonNull AppCompatTextView leagueName, @NonNull ConstraintLayout logoContainer,
      @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.leagueName = leagueName;
    this.logoContainer = logoContainer;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEventFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs before inflating, so a null parent fails with the message "parent" instead of
    // failing inside the inflater.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, this inflate overload attaches the new views to
    // parent, so nothing else has to add them.
    inflater.inflate(R.layout.layout_event_filter_item, parent);
    // The parent itself, not a new child, is bound, so getRoot later returns the caller's own
    // container.
    return bind(parent);
  }

  @NonNull
  public static LayoutEventFilterItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // If leagueName is found but logoContainer is not, id still holds R.id.logoContainer at the
      // break, so the message names logoContainer.
      id = R.id.leagueName;
      AppCompatTextView leagueName = ViewBindings.findChildViewById(rootView, id);
      if (leagueName == null) {
        break missingId;
      }

      id = R.id.logoContainer;
      ConstraintLayout logoContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      return new LayoutEventFilterItemBinding(rootView, leagueName, logoContainer, logoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
