/*
 * Binds one row layout with an image, a title and a description, whose root is a LinearLayout.
 * inflate builds the tree and hands it to bind. bind casts the root first, then looks up three
 * children by ID, and throws on the first one absent. containerLayout and getRoot refer to the
 * same root view.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ViewholderHowItWorksBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the cast root in bind, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView rowDescription;

  @NonNull
  public final TextView rowTitle;

  private ViewholderHowItWorksBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull AppCompatImageView imageView,
      @NonNull TextView rowDescription, @NonNull TextView rowTitle) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageView = imageView;
    this.rowDescription = rowDescription;
    this.rowTitle = rowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. When attachToParent is true, addView does the
    // attaching, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.viewholder_how_it_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderHowItWorksBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because the cast comes first, a root of the wrong type throws ClassCastException before
      // any child is checked.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.rowDescription;
      TextView rowDescription = ViewBindings.findChildViewById(rootView, id);
      if (rowDescription == null) {
        break missingId;
      }

      id = R.id.rowTitle;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      return new ViewholderHowItWorksBinding((LinearLayout) rootView, containerLayout, imageView,
          rowDescription, rowTitle);
    }
    // id still holds the ID whose lookup returned null, so the NullPointerException names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
