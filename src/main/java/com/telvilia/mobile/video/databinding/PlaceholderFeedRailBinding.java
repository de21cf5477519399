/*
 * Wraps the placeholder_feed_rail layout in a typed holder whose root is a ConstraintLayout with
 * one required child, label. Either inflate method builds the view tree and hands its root to
 * bind, which looks up label and either returns the holder or throws a NullPointerException naming
 * the absent id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class PlaceholderFeedRailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View label;

  private PlaceholderFeedRailBinding(@NonNull ConstraintLayout rootView, @NonNull View label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderFeedRailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderFeedRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can derive layout params for the root, and false keeps
    // the root detached. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.placeholder_feed_rail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderFeedRailBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup stores its id and breaks to the throw after this block, while success
    // returns from inside it. The code after the block therefore runs only for a missing view.
    missingId: {
      View label = ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        id = R.id.label;
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new PlaceholderFeedRailBinding((ConstraintLayout) rootView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
