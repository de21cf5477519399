/*
 * Gives typed access to a text view and a progress bar in the layout_duration_progress2 layout
 * under a ConstraintLayout root. inflate creates the layout and passes its root to bind. bind
 * looks up both children by id and builds the binding through the private constructor, or throws
 * naming the first one it cannot find.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutDurationProgress2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, so a plain TextView carrying this id fails the cast when bind
   * assigns it.
   */
  @NonNull
  public final AppCompatTextView durationText;

  @NonNull
  public final ProgressBar durationProgressBar;

  private LayoutDurationProgress2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView durationText, @NonNull ProgressBar durationProgressBar) {
    this.rootView = rootView;
    this.durationText = durationText;
    this.durationProgressBar = durationProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDurationProgress2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDurationProgress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than parent. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_duration_progress2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDurationProgress2Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // durationText is checked before durationProgressBar, so when both are absent the exception
      // names durationText.
      id = R.id.durationText;
      AppCompatTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.durationProgressBar;
      ProgressBar durationProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (durationProgressBar == null) {
        break missingId;
      }

      // The root cast happens last. A root of another type fails with a ClassCastException even
      // though both children were found.
      return new LayoutDurationProgress2Binding((ConstraintLayout) rootView, durationText,
          durationProgressBar);
    }
    // The message carries the resource name of the id held when the block was left, in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
