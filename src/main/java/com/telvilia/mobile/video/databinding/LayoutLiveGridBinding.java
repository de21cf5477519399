/*
 * Gives typed access to a live grid layout's single Epoxy-backed recycler view. Either inflate
 * overload creates the layout and passes the root to bind, which finds the recycler by id or
 * throws, naming that id.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.telvilia.mobile.play.R;

public final class LayoutLiveGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The one list view of this layout; bind makes sure it is present before any binding exists.
   */
  @NonNull
  public final EpoxyRecyclerView liveGridView;

  private LayoutLiveGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView liveGridView) {
    this.rootView = rootView;
    this.liveGridView = liveGridView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout params; the flag below decides
    // attachment.
    View root = inflater.inflate(R.layout.layout_live_grid, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveGridBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // With one lookup, leaving this block can only mean liveGridView was absent.
    missingId: {
      id = R.id.liveGridView;
      EpoxyRecyclerView liveGridView = ViewBindings.findChildViewById(rootView, id);
      if (liveGridView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws even though the recycler was
      // found.
      return new LayoutLiveGridBinding((ConstraintLayout) rootView, liveGridView);
    }
    // Reached only on a failed lookup, where id is R.id.liveGridView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
