/*
 * Wraps the fragment_selection layout in typed view references: inflate builds the view tree and
 * passes its root to bind, which finds each required child by id and returns an immutable holder,
 * or throws naming the first id it could not find. The top bar's children are reached through a
 * nested TopActionBarBinding held in topActionBar.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentSelectionBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView listSelection;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TopActionBarBinding topActionBar;

  private FragmentSelectionBinding(@NonNull CoordinatorLayout rootView, @NonNull View divider,
      @NonNull RecyclerView listSelection, @NonNull Toolbar toolbar,
      @NonNull TopActionBarBinding topActionBar) {
    this.rootView = rootView;
    this.divider = divider;
    this.listSelection = listSelection;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params derived from parent
    // while still returning the layout's own root, which bind needs; with attach set to true the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_selection, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectionBinding bind(@NonNull View rootView) {
    int id;
    // A required lookup that returns null breaks out of this labeled block with id still set to
    // the failing id; lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.listSelection;
      RecyclerView listSelection = ViewBindings.findChildViewById(rootView, id);
      if (listSelection == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topActionBar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      // Checks on the included bar's own children are left to TopActionBarBinding.bind, which runs
      // only after the four lookups above succeed.
      TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

      return new FragmentSelectionBinding((CoordinatorLayout) rootView, divider, listSelection,
          toolbar, binding_topActionBar);
    }
    // Reached only by a break; for example, a missing toolbar yields a message ending in the
    // resource name id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
