/*
 * Binds placeholder_my_list, a ShimmerLayout root with six child views named as two rows of three.
 * inflate builds the tree and passes its root to bind. bind checks the six ids row by row, casts
 * the root, and returns a holder whose shimmerLayout and getRoot() are the same view. The first
 * absent id ends binding with a NullPointerException naming it.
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

public final class PlaceholderMyListBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  @NonNull
  public final View row1Item1Placeholder;

  @NonNull
  public final View row1Item2Placeholder;

  @NonNull
  public final View row1Item3Placeholder;

  @NonNull
  public final View row2Item1Placeholder;

  @NonNull
  public final View row2Item2Placeholder;

  @NonNull
  public final View row2Item3Placeholder;

  /**
   * Set from the same cast root as rootView in bind, so it is never a separate view.
   */
  @NonNull
  public final ShimmerLayout shimmerLayout;

  private PlaceholderMyListBinding(@NonNull ShimmerLayout rootView,
      @NonNull View row1Item1Placeholder, @NonNull View row1Item2Placeholder,
      @NonNull View row1Item3Placeholder, @NonNull View row2Item1Placeholder,
      @NonNull View row2Item2Placeholder, @NonNull View row2Item3Placeholder,
      @NonNull ShimmerLayout shimmerLayout) {
    this.rootView = rootView;
    this.row1Item1Placeholder = row1Item1Placeholder;
    this.row1Item2Placeholder = row1Item2Placeholder;
    this.row1Item3Placeholder = row1Item3Placeholder;
    this.row2Item1Placeholder = row2Item1Placeholder;
    this.row2Item2Placeholder = row2Item2Placeholder;
    this.row2Item3Placeholder = row2Item3Placeholder;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderMyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attach false yields layout params suited to that parent
    // while leaving the root unattached. addView then attaches it only on request, and parent must
    // not be null in that case.
    View root = inflater.inflate(R.layout.placeholder_my_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderMyListBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a null lookup sets id and breaks to the throw, while a complete run returns
    // from within. This keeps one shared error path for all six checks.
    missingId: {
      // Ids map row then column, so placeholder11 fills row1Item1Placeholder and placeholder23
      // fills row2Item3Placeholder. The same ids are searched in placeholder_mylist_3, but each
      // lookup only searches under this rootView, so the layouts do not interfere.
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

      // This cast comes after all six lookups, so a missing child is reported before a wrong root
      // type would be.
      ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;

      return new PlaceholderMyListBinding((ShimmerLayout) rootView, row1Item1Placeholder,
          row1Item2Placeholder, row1Item3Placeholder, row2Item1Placeholder, row2Item2Placeholder,
          row2Item3Placeholder, shimmerLayout);
    }
    // getResourceName turns the stored int id into its full resource name for the message. For
    // example, if placeholder21 is absent, only placeholder21 is named, and the ids after it go
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
