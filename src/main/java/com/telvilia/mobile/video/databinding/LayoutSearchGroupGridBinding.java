/*
 * Wraps the ConstraintLayout root of layout_search_group_grid and the ViewStub reserved for a feed
 * header, which is found under the id viewFeedHeader. inflate builds a detached root and adds it
 * to parent only when asked. bind checks that the stub is present before casting the root.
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

public final class LayoutSearchGroupGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the stub object itself. Once a caller inflates it, Android replaces it in the hierarchy
   * with the inflated view, and this reference still points at the stub.
   */
  @NonNull
  public final ViewStub feedHeaderStub;

  private LayoutSearchGroupGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub feedHeaderStub) {
    this.rootView = rootView;
    this.feedHeaderStub = feedHeaderStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchGroupGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchGroupGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true needs a non-null parent for addView. With false, parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.layout_search_group_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchGroupGridBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.viewFeedHeader;
      ViewStub feedHeaderStub = ViewBindings.findChildViewById(rootView, id);
      if (feedHeaderStub == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the stub lookup. A root of another type with no stub
      // therefore reports the missing id, while one that has the stub throws ClassCastException.
      return new LayoutSearchGroupGridBinding((ConstraintLayout) rootView, feedHeaderStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
