/*
 * Binds the views of the layout_search_group_horizontal layout, a ConstraintLayout root holding
 * one ViewStub, so callers get a typed field instead of an id lookup. Both inflate overloads end
 * in bind, which checks that the stub is present before building the object.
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

public final class LayoutSearchGroupHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub viewFeedHeader;

  private LayoutSearchGroupHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub viewFeedHeader) {
    this.rootView = rootView;
    this.viewFeedHeader = viewFeedHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchGroupHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchGroupHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params,
    // while the add is left to the flag below; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.layout_search_group_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchGroupHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for a missing view: a null lookup stores its id and breaks
    // out, and the code after the block turns that id into a resource name for the exception.
    missingId: {
      ViewStub viewFeedHeader = ViewBindings.findChildViewById(rootView, R.id.viewFeedHeader);
      if (viewFeedHeader == null) {
        id = R.id.viewFeedHeader;
        break missingId;
      }

      // This cast requires the layout's root to be a ConstraintLayout.
      return new LayoutSearchGroupHorizontalBinding((ConstraintLayout) rootView, viewFeedHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
