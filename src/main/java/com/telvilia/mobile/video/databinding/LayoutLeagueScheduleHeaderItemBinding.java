/*
 * Binds the header layout R.layout.layout_league_schedule_header_item, which has a single header
 * TextView. Both inflate overloads create the tree and pass it to bind. bind finds header inside
 * the root, casts the root to ConstraintLayout, and throws with the id's name if header is
 * missing.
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

public final class LayoutLeagueScheduleHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  private LayoutLeagueScheduleHeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes have no parent to build LayoutParams from
   * and are dropped.
   */
  @NonNull
  public static LayoutLeagueScheduleHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get matching LayoutParams, then attaches the root manually, so
   * the root stays the row layout itself. With attachToParent true and a null parent, addView
   * throws.
   */
  @NonNull
  public static LayoutLeagueScheduleHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_league_schedule_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeagueScheduleHeaderItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes the header lookup and then throws
      // ClassCastException at this cast.
      return new LayoutLeagueScheduleHeaderItemBinding((ConstraintLayout) rootView, header);
    }
    // Reached only when header is absent. The message gives the full resource name of R.id.header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
