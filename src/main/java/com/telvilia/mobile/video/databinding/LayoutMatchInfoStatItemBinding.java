/*
 * Binds the widgets of layout_match_info_stat_item: two ProgressBars and three TextViews, plus the
 * root itself exposed a second time as container. Callers inflate the layout or pass an existing
 * root to bind. bind checks five ids in order and throws NullPointerException with the resource
 * name of the first one it cannot find. getRoot and container return the same object.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutMatchInfoStatItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind fills it from the root view, so it is the same object as rootView
   * and can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ProgressBar progressAway;

  @NonNull
  public final ProgressBar progressHome;

  @NonNull
  public final TextView subject;

  @NonNull
  public final TextView valueAway;

  @NonNull
  public final TextView valueHome;

  private LayoutMatchInfoStatItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ProgressBar progressAway,
      @NonNull ProgressBar progressHome, @NonNull TextView subject, @NonNull TextView valueAway,
      @NonNull TextView valueHome) {
    this.rootView = rootView;
    this.container = container;
    this.progressAway = progressAway;
    this.progressHome = progressHome;
    this.subject = subject;
    this.valueAway = valueAway;
    this.valueHome = valueHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMatchInfoStatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMatchInfoStatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent with a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.layout_match_info_stat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMatchInfoStatItemBinding bind(@NonNull View rootView) {
    // The container cast runs before any lookup, so a root that is not a ConstraintLayout throws
    // ClassCastException even when child views are also missing.
    int id;
    missingId: {
      // The root view itself serves as the container.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.progressAway;
      ProgressBar progressAway = ViewBindings.findChildViewById(rootView, id);
      if (progressAway == null) {
        break missingId;
      }

      id = R.id.progressHome;
      ProgressBar progressHome = ViewBindings.findChildViewById(rootView, id);
      if (progressHome == null) {
        break missingId;
      }

      id = R.id.subject;
      TextView subject = ViewBindings.findChildViewById(rootView, id);
      if (subject == null) {
        break missingId;
      }

      id = R.id.valueAway;
      TextView valueAway = ViewBindings.findChildViewById(rootView, id);
      if (valueAway == null) {
        break missingId;
      }

      id = R.id.valueHome;
      TextView valueHome = ViewBindings.findChildViewById(rootView, id);
      if (valueHome == null) {
        break missingId;
      }

      // rootView is cast a second time and passed alongside container, so both fields hold the
      // same instance.
      return new LayoutMatchInfoStatItemBinding((ConstraintLayout) rootView, container,
          progressAway, progressHome, subject, valueAway, valueHome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
