/*
 * Binds the playback speed selection layout, either detached or under a given parent; both inflate
 * paths end in bind. bind finds the done button, the speed list and the title under a
 * ConstraintLayout root, and exposes that root a second time as container. The first missing id
 * fails with a NullPointerException naming it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutPlaybackSpeedSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonDone;

  @NonNull
  public final RecyclerView listSpeed;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutPlaybackSpeedSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonDone, @NonNull RecyclerView listSpeed,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.listSpeed = listSpeed;
    this.container = container;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaybackSpeedSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving it to the caller to add getRoot() to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaybackSpeedSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the check below. attachToParent true with a null parent makes
    // addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.layout_playback_speed_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaybackSpeedSelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Ids are set before each search and checked in field order, so the exception names the first
    // missing one.
    missingId: {
      id = R.id.buttonDone;
      AppCompatTextView buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.listSpeed;
      RecyclerView listSpeed = ViewBindings.findChildViewById(rootView, id);
      if (listSpeed == null) {
        break missingId;
      }

      // The container comes from the root rather than an id lookup. The cast throws
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Root and container are the same object, so either field refers to one view.
      return new LayoutPlaybackSpeedSelectionBinding((ConstraintLayout) rootView, buttonDone,
          listSpeed, container, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
