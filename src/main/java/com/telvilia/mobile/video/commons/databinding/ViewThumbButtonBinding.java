/*
 * Creates or wraps the thumb button layout and keeps its root ConstraintLayout and two text
 * labels. The inflate overloads create the root detached and attach it on request. bind finds both
 * labels by id before casting the root and returning the holder.
 */
package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * thumb button
 */
public final class ViewThumbButtonBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by R.id.thumbFirstLabel. Any TextView subclass with that id is accepted.
   */
  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  private ViewThumbButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThumbButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThumbButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Passing attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_thumb_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThumbButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first label is checked before the second, so when both are absent the exception names
      // thumbFirstLabel.
      id = R.id.thumbFirstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.thumbSecondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // The root is cast here, after both lookups. A root that is not a ConstraintLayout raises
      // ClassCastException rather than the missing-id exception.
      return new ViewThumbButtonBinding((ConstraintLayout) rootView, firstLabel, secondLabel);
    }
    // id still holds the id whose lookup returned null, and the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
