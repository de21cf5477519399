/*
 * Binds the playback quality selection layout, with a standalone inflate and a parent-aware
 * inflate that both finish in bind. bind finds the done button, the quality list and the title
 * under a ConstraintLayout root. The container field is that same root object, so container and
 * getRoot() are interchangeable. The first missing id stops binding with a NullPointerException.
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

public final class LayoutPlaybackQualitySelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonDone;

  @NonNull
  public final RecyclerView listQuality;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutPlaybackQualitySelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonDone, @NonNull RecyclerView listQuality,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.listQuality = listQuality;
    this.container = container;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlaybackQualitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must place getRoot() in a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlaybackQualitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here. When attachToParent is true, parent must be non-null or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.layout_playback_quality_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlaybackQualitySelectionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each id is stored before its search, so a break reports the first missing view in field
    // order.
    missingId: {
      id = R.id.buttonDone;
      AppCompatTextView buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.listQuality;
      RecyclerView listQuality = ViewBindings.findChildViewById(rootView, id);
      if (listQuality == null) {
        break missingId;
      }

      // Not looked up by id: the container is the root cast to ConstraintLayout. It throws
      // ClassCastException for any other root type, and only after buttonDone and listQuality were
      // found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root and the container are passed as the same object, so changes through either field
      // affect one view.
      return new LayoutPlaybackQualitySelectionBinding((ConstraintLayout) rootView, buttonDone,
          listQuality, container, textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
