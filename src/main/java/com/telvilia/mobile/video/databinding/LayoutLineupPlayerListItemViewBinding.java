/*
 * Gives typed access to a player list row's three text views: back number, name and position name.
 * The inflate overloads create the row and then pass it to bind, which finds each text view by id
 * and returns a binding or throws for the first one missing.
 */
package com.telvilia.mobile.video.databinding;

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
 * Instances come only from bind, so backNum, name and positionName are always non-null.
 */
public final class LayoutLineupPlayerListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backNum;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView positionName;

  private LayoutLineupPlayerListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backNum, @NonNull TextView name, @NonNull TextView positionName) {
    this.rootView = rootView;
    this.backNum = backNum;
    this.name = name;
    this.positionName = positionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineupPlayerListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach yields a detached row whose layout params are not set from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineupPlayerListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the parent shape the layout params, and
    // the attach decision is left to the flag below.
    View root = inflater.inflate(R.layout.layout_lineup_player_list_item_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineupPlayerListItemViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backNum;
      TextView backNum = ViewBindings.findChildViewById(rootView, id);
      if (backNum == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.positionName;
      TextView positionName = ViewBindings.findChildViewById(rootView, id);
      if (positionName == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException after all three lookups succeed.
      return new LayoutLineupPlayerListItemViewBinding((ConstraintLayout) rootView, backNum, name,
          positionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
