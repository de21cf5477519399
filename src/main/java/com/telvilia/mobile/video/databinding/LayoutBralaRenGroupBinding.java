/*
 * Wraps a layout rooted in a ConstraintLayout that holds two ViewStub placeholders, and gives
 * typed access to them. The inflate overloads build the view tree and pass its root to bind. bind
 * finds each stub by ID and throws if one is absent.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutBralaRenGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub feedCollection;

  @NonNull
  public final ViewStub feedHeader;

  private LayoutBralaRenGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub feedCollection, @NonNull ViewStub feedHeader) {
    this.rootView = rootView;
    this.feedCollection = feedCollection;
    this.feedHeader = feedHeader;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBralaRenGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBralaRenGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached (false), so a non-null parent only supplies layout params;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_genre_feed_group, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true with a null parent fails here with a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBralaRenGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Labeled block: each lookup sets id before its test, so a break leaves id naming the stub
    // that was not found; e.g. feedCollection present but feedHeader absent leaves id =
    // R.id.feedHeader.
    missingId: {
      id = R.id.feedCollection;
      ViewStub feedCollection = ViewBindings.findChildViewById(rootView, id);
      if (feedCollection == null) {
        break missingId;
      }

      id = R.id.feedHeader;
      ViewStub feedHeader = ViewBindings.findChildViewById(rootView, id);
      if (feedHeader == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and this happens
      // only after both stubs were found.
      return new LayoutBralaRenGroupBinding((ConstraintLayout) rootView, feedCollection,
          feedHeader);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
