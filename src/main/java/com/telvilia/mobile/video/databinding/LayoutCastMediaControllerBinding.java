/*
 * Binds a media-controller layout whose root is a FrameLayout and whose bottom bar is bound
 * through its own nested binding. Both inflate overloads funnel into bind. bind resolves the
 * bottom-bar container, hands it to LayoutCastBottomNavigationBinding.bind, and reuses the root as
 * the media container. If the container cannot be found, bind throws with its resource name.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutCastMediaControllerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LayoutCastBottomNavigationBinding bottomControl;

  @NonNull
  public final FrameLayout mediaContainer;

  private LayoutCastMediaControllerBinding(@NonNull FrameLayout rootView,
      @NonNull LayoutCastBottomNavigationBinding bottomControl,
      @NonNull FrameLayout mediaContainer) {
    this.rootView = rootView;
    this.bottomControl = bottomControl;
    this.mediaContainer = mediaContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCastMediaControllerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCastMediaControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent supply layout params. Attachment,
    // when requested, happens through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_cast_media_controller, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCastMediaControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomControlContainer;
      View bottomControlContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlContainer == null) {
        break missingId;
      }
      // The nested binding receives the found container as its root, so its own lookups run
      // beneath that view.
      LayoutCastBottomNavigationBinding bottomControl = LayoutCastBottomNavigationBinding.bind(bottomControlContainer);

      // The root view itself is the media container.
      FrameLayout mediaContainer = (FrameLayout) rootView;

      // rootView is cast to FrameLayout twice, and both fields end up holding the same object. A
      // root of any other type fails here with ClassCastException.
      return new LayoutCastMediaControllerBinding((FrameLayout) rootView, bottomControl,
          mediaContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
