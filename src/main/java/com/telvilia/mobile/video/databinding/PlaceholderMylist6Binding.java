/*
 * Binds placeholder_mylist_6, a ShimmerLayout root with twelve child views named as two rows of
 * six. inflate builds the tree and passes its root to bind. bind checks all of row 1 and then all
 * of row 2. A complete set, followed by a successful cast of the root, yields a holder whose
 * shimmerLayout field is the root itself. The first id that cannot be found stops binding with a
 * NullPointerException naming that id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import xyz.peridy.shimmerlayout.ShimmerLayout;

public final class PlaceholderMylist6Binding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  /**
   * Row 1 fields take ids placeholder11 through placeholder16, and row 2 fields take placeholder21
   * through placeholder26, matched by the two digits in each id.
   */
  @NonNull
  public final View row1Item1Placeholder;

  @NonNull
  public final View row1Item2Placeholder;

  @NonNull
  public final View row1Item3Placeholder;

  @NonNull
  public final View row1Item4Placeholder;

  @NonNull
  public final View row1Item5Placeholder;

  @NonNull
  public final View row1Item6Placeholder;

  @NonNull
  public final View row2Item1Placeholder;

  @NonNull
  public final View row2Item2Placeholder;

  @NonNull
  public final View row2Item3Placeholder;

  @NonNull
  public final View row2Item4Placeholder;

  @NonNull
  public final View row2Item5Placeholder;

  @NonNull
  public final View row2Item6Placeholder;

  /**
   * Holds the root view again under the ShimmerLayout type, set from the cast in bind.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  private PlaceholderMylist6Binding(@NonNull ShimmerLayout rootView,
      @NonNull View row1Item1Placeholder, @NonNull View row1Item2Placeholder,
      @NonNull View row1Item3Placeholder, @NonNull View row1Item4Placeholder,
      @NonNull View row1Item5Placeholder, @NonNull View row1Item6Placeholder,
      @NonNull View row2Item1Placeholder, @NonNull View row2Item2Placeholder,
      @NonNull View row2Item3Placeholder, @NonNull View row2Item4Placeholder,
      @NonNull View row2Item5Placeholder, @NonNull View row2Item6Placeholder,
      @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.row1Item1Placeholder = row1Item1Placeholder;
    this.row1Item2Placeholder = row1Item2Placeholder;
    this.row1Item3Placeholder = row1Item3Placeholder;
    this.row1Item4Placeholder = row1Item4Placeholder;
    this.row1Item5Placeholder = row1Item5Placeholder;
    this.row1Item6Placeholder = row1Item6Placeholder;
    this.row2Item1Placeholder = row2Item1Placeholder;
    this.row2Item2Placeholder = row2Item2Placeholder;
    this.row2Item3Placeholder = row2Item3Placeholder;
    this.row2Item4Placeholder = row2Item4Placeholder;
    this.row2Item5Placeholder = row2Item5Placeholder;
    this.row2Item6Placeholder = row2Item6Placeholder;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderMylist6Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderMylist6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params for that parent without adding
    // it. The optional addView then attaches it, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.placeholder_mylist_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderMylist6Binding bind(@NonNull View rootView) {
    int id;
    // A null lookup records its id and breaks out to the shared throw. Only a run that finds all
    // twelve children reaches the return inside this block.
    missingId: {
      // Checks run in row-major order: the six row 1 ids first, then the six row 2 ids, so the
      // order decides which absent id is reported.
      View row1Item1Placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder11);
      if (row1Item1Placeholder == null) {
        id = R.id.placeholder11;
        break missingId;
      }

      View row1Item2Placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder12);
      if (row1Item2Placeholder == null) {
        id = R.id.placeholder12;
        break missingId;
      }

      View row1Item3Placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder13);
      if (row1Item3Placeholder == null) {
        id = R.id.placeholder13;
        break missingId;
      }

      // Ids placeholder14 to placeholder16 and placeholder24 to placeholder26 are searched here
      // but not in placeholder_mylist_3 or placeholder_my_list, whose rows stop at three items.
      View row1Item4Placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder14);
      if (row1Item4Placeholder == null) {
        id = R.id.placeholder14;
        break missingId;
      }

      View row1Item5Placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder15);
      if (row1Item5Placeholder == null) {
        id = R.id.placeholder15;
        break missingId;
      }

      View row1Item6Placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder16);
      if (row1Item6Placeholder == null) {
        id = R.id.placeholder16;
        break missingId;
      }

      View row2Item1Placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder21);
      if (row2Item1Placeholder == null) {
        id = R.id.placeholder21;
        break missingId;
      }

      View row2Item2Placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder22);
      if (row2Item2Placeholder == null) {
        id = R.id.placeholder22;
        break missingId;
      }

      View row2Item3Placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder23);
      if (row2Item3Placeholder == null) {
        id = R.id.placeholder23;
        break missingId;
      }

      View row2Item4Placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder24);
      if (row2Item4Placeholder == null) {
        id = R.id.placeholder24;
        break missingId;
      }

      View row2Item5Placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder25);
      if (row2Item5Placeholder == null) {
        id = R.id.placeholder25;
        break missingId;
      }

      View row2Item6Placeholder = ViewBindings.findChildViewById(rootView, R.id.placeholder26);
      if (row2Item6Placeholder == null) {
        id = R.id.placeholder26;
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed. A missing child is therefore reported
      // ahead of a root that is not a ShimmerLayout, which would throw ClassCastException here.
      ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;

      return new PlaceholderMylist6Binding((ShimmerLayout) rootView, row1Item1Placeholder,
          row1Item2Placeholder, row1Item3Placeholder, row1Item4Placeholder, row1Item5Placeholder,
          row1Item6Placeholder, row2Item1Placeholder, row2Item2Placeholder, row2Item3Placeholder,
          row2Item4Placeholder, row2Item5Placeholder, row2Item6Placeholder, shimmerLayout);
    }
    // For example, if placeholder14 is absent, the three row 1 ids before it are found, id holds
    // placeholder14, and the eight ids after it are never searched. The message gives that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
