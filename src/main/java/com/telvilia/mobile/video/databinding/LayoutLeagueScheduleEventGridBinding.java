/*
 * Holds the views of a layout whose root is a ConstraintLayout containing a required RecyclerView.
 * Both inflate overloads inflate the layout unattached, optionally add the root to a parent and
 * then call bind. bind looks up the list and casts the root. The one-argument overload leaves the
 * root detached with no parent for its layout attributes.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutLeagueScheduleEventGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView scheduleList;

  private LayoutLeagueScheduleEventGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView scheduleList) {
    this.rootView = rootView;
    this.scheduleList = scheduleList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLeagueScheduleEventGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeagueScheduleEventGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_league_schedule_event_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeagueScheduleEventGridBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.scheduleList;
      RecyclerView scheduleList = ViewBindings.findChildViewById(rootView, id);
      if (scheduleList == null) {
        break missingId;
      }

      // The root is cast only after the list is found, so a missing list reports its id, while a
      // non-ConstraintLayout root throws ClassCastException.
      return new LayoutLeagueScheduleEventGridBinding((ConstraintLayout) rootView, scheduleList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
