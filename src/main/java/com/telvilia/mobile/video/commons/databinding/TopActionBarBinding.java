/*
 * Holds typed references to one inflated top action bar: the ConstraintLayout root and eight child
 * views, three images, two dividers, a media route button and two text views. inflate builds the
 * tree from R.layout.top_action_bar and passes it to bind. bind resolves each child by id, throws
 * on the first one it cannot find, and otherwise hands every reference to the private constructor.
 * bind also works on a copy of this layout that is already inflated, which is how
 * FragmentTokenInfoBinding wraps its included bar.
 */
package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class TopActionBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root once for each of the two constructor
   * arguments, so it is not a separate child view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageView firstImageView;

  @NonNull
  public final View firstDivider;

  /**
   * This is a MediaRouteButton from androidx.mediarouter, held alongside the plain image views.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ImageView secondImageView;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final ImageView thirdImageView;

  @NonNull
  public final AppCompatTextView titleTextView;

  @NonNull
  public final AppCompatTextView subtitleTextView;

  private TopActionBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull ImageView firstImageView,
      @NonNull View firstDivider, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull ImageView secondImageView, @NonNull View secondDivider,
      @NonNull ImageView thirdImageView, @NonNull AppCompatTextView titleTextView,
      @NonNull AppCompatTextView subtitleTextView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.firstImageView = firstImageView;
    this.firstDivider = firstDivider;
    this.mediaRouteButton = mediaRouteButton;
    this.secondImageView = secondImageView;
    this.secondDivider = secondDivider;
    this.thirdImageView = thirdImageView;
    this.titleTextView = titleTextView;
    this.subtitleTextView = subtitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new root gets no layout params from a container and is never attached.
    // The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false. That way the parent only supplies
    // layout params, and the returned view is this layout's own root rather than the parent.
    // Attaching happens separately just below.
    View root = inflater.inflate(R.layout.top_action_bar, parent, false);
    // Passing true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopActionBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The block is left normally only through the return at its end. The code after the block runs
    // only after a break, and id then holds the last id that was tried.
    missingId: {
      id = R.id.firstImageView;
      ImageView firstImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstImageView == null) {
        break missingId;
      }

      id = R.id.secondImageView;
      ImageView secondImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.mediaRouteButton;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.thirdImageView;
      ImageView thirdImageView = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      AppCompatTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // The root itself is cast, not looked up. If the root is not a ConstraintLayout, this throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new TopActionBarBinding((ConstraintLayout) rootView, containerLayout, firstImageView,
          firstDivider, mediaRouteButton, secondImageView, secondDivider, thirdImageView,
          titleTextView, subtitleTextView);
    }
    // getResourceName turns the numeric id into a package:type/entry string. For example, if only
    // the second lookup fails, the message ends in ":id/secondImageView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
