/*
 * Gives typed access to the views of the fragment_all_category layout: a header, a toolbar and a
 * RecyclerView. Unlike the dialog bindings, the root here is a CoordinatorLayout, and the
 * ConstraintLayout is a separate child found by id. inflate passes the built tree to bind. bind
 * builds the binding only when all three children are found, and otherwise throws naming the first
 * missing id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentAllCategoryBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Unlike contentLayout in the dialog bindings, this comes from a lookup under the root, so it is
   * a distinct view from rootView.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RecyclerView feedRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  private FragmentAllCategoryBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout headerLayout, @NonNull RecyclerView feedRecyclerView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.feedRecyclerView = feedRecyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below rather than by the inflater; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllCategoryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the view that was missing. For
    // example, a root without listFeed breaks with id = R.id.listFeed, and toolbar is never
    // searched.
    missingId: {
      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.listFeed;
      RecyclerView feedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (feedRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The only cast of the root here; a root that is not a CoordinatorLayout throws
      // ClassCastException after all three lookups succeed.
      return new FragmentAllCategoryBinding((CoordinatorLayout) rootView, headerLayout,
          feedRecyclerView, toolbar);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
