/*
 * Binds the views of one inflated item layout to typed fields. inflate builds the view tree from
 * the layout resource and passes it to bind, which looks up each required child by ID and either
 * returns a holder or throws on the first child it cannot find. The root must be a
 * ConstraintLayout, and containerLayout is that same root object, not a separate child.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.upcoming.view.CommonTrailerItemView;

public final class ViewholderEvriVelAutoPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTrailerItemView commonTrailerItemView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout eventContainer;

  /**
   * Holds the same object as rootView; bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  private ViewholderEvriVelAutoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTrailerItemView commonTrailerItemView, @NonNull View divider,
      @NonNull LinearLayout eventContainer, @NonNull ConstraintLayout containerLayout) {
    this.rootView = rootView;
    this.commonTrailerItemView = commonTrailerItemView;
    this.divider = divider;
    this.eventContainer = eventContainer;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderEvriVelAutoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until some
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderEvriVelAutoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout params and the explicit addView below does the attaching; that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.viewholder_player_club_auto_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderEvriVelAutoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID just tried, so the
    // error below names the first missing view in check order: commonTrailerItemView, then
    // divider, then eventContainer.
    missingId: {
      id = R.id.commonTrailerItemView;
      CommonTrailerItemView commonTrailerItemView = ViewBindings.findChildViewById(rootView, id);
      if (commonTrailerItemView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.eventContainer;
      LinearLayout eventContainer = ViewBindings.findChildViewById(rootView, id);
      if (eventContainer == null) {
        break missingId;
      }

      // The cast comes after the three lookups, so a root of the wrong type throws
      // ClassCastException only when every child was found.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      return new ViewholderEvriVelAutoPlayerBinding((ConstraintLayout) rootView,
          commonTrailerItemView, divider, eventContainer, containerLayout);
    }
    // getResourceName returns the full name with package, type and entry. If divider is missing,
    // for example, the thrown NullPointerException names that id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
