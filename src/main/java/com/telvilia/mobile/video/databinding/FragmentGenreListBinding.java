/*
 * Binds the genre list layout, whose root is a CoordinatorLayout, to three typed view fields. The
 * inflate overloads build the tree from R.layout.fragment_genre_list and pass it to bind. bind
 * finds genreList, genreListHeader and headerLayout in that order and throws on the first one
 * absent.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentGenreListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView genreList;

  @NonNull
  public final AppCompatTextView genreListHeader;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Only reached from bind after all three lookups succeeded, so every field is non-null.
   */
  private FragmentGenreListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView genreList, @NonNull AppCompatTextView genreListHeader,
      @NonNull ConstraintLayout headerLayout) {
    this.rootView = rootView;
    this.genreList = genreList;
    this.genreListHeader = genreListHeader;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the returned view is the
    // layout root and the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_genre_list, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenreListBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its ID.
    int id;
    // If headerLayout alone were absent, id would still hold R.id.headerLayout at the break, so
    // the exception names headerLayout.
    missingId: {
      id = R.id.genreList;
      RecyclerView genreList = ViewBindings.findChildViewById(rootView, id);
      if (genreList == null) {
        break missingId;
      }

      id = R.id.genreListHeader;
      AppCompatTextView genreListHeader = ViewBindings.findChildViewById(rootView, id);
      if (genreListHeader == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout's top view is not a
      // CoordinatorLayout.
      return new FragmentGenreListBinding((CoordinatorLayout) rootView, genreList, genreListHeader,
          headerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
