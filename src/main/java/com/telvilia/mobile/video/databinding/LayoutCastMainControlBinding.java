/*
 * Binds a layout of three image buttons to typed fields. inflate adds the layout's views directly
 * under the caller's parent and passes that parent to bind, so the parent becomes the root. bind
 * looks up each button in turn and either builds the immutable holder or throws naming the first
 * view it could not find.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutCastMainControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView buttonForward;

  @NonNull
  public final ImageView buttonPlayPause;

  @NonNull
  public final ImageView buttonRewind;

  private LayoutCastMainControlBinding(@NonNull View rootView, @NonNull ImageView buttonForward,
      @NonNull ImageView buttonPlayPause, @NonNull ImageView buttonRewind) {
    this.rootView = rootView;
    this.buttonForward = buttonForward;
    this.buttonPlayPause = buttonPlayPause;
    this.buttonRewind = buttonRewind;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order forward, play/pause, rewind. id is reassigned before each lookup, so
   * after a break it still holds the id that failed. Example: if only buttonRewind is absent, the
   * first two lookups succeed and the message names buttonRewind.
   */
  @NonNull
  public static LayoutCastMainControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonForward;
      ImageView buttonForward = ViewBindings.findChildViewById(rootView, id);
      if (buttonForward == null) {
        break missingId;
      }

      id = R.id.buttonPlayPause;
      ImageView buttonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPause == null) {
        break missingId;
      }

      id = R.id.buttonRewind;
      ImageView buttonRewind = ViewBindings.findChildViewById(rootView, id);
      if (buttonRewind == null) {
        break missingId;
      }

      return new LayoutCastMainControlBinding(rootView, buttonForward, buttonPlayPause,
          buttonRewind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutCastMainControlBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected before inflating because parent both receives the inflated views and serves
    // as the root bound below.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_cast_main_control, parent);
    return bind(parent);
  }
}
