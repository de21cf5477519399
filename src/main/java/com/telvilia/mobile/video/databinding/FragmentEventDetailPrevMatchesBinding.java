/*
 * Binds the fragment_event_detail_prev_matches view tree, whose root must be a NestedScrollView,
 * to an object holding each required child or nested binding as a non-null public field. inflate
 * builds the tree and forwards its root to bind. bind looks up nine children in a fixed order and
 * either returns a populated instance or throws, naming the first id it could not find.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.live.view.TeamSelectionTabLayout;

public final class FragmentEventDetailPrevMatchesBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ImageView emptyResultIcon;

  @NonNull
  public final ConstraintLayout emptyResultLayout;

  @NonNull
  public final AppCompatTextView emptyResultMessage;

  @NonNull
  public final ConstraintLayout errorGroup;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A binding for the included shimmer layout, created in bind from the child under
   * R.id.shimmerContainer rather than the child view itself.
   */
  @NonNull
  public final ShimmerLayoutPrevMatchTabBinding shimmerContainer;

  @NonNull
  public final TeamSelectionTabLayout teamSelectionTabLayout;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  /**
   * Only bind calls this, after finding each view argument non-null.
   */
  private FragmentEventDetailPrevMatchesBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonRetry, @NonNull ImageView emptyResultIcon,
      @NonNull ConstraintLayout emptyResultLayout, @NonNull AppCompatTextView emptyResultMessage,
      @NonNull ConstraintLayout errorGroup, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerLayoutPrevMatchTabBinding shimmerContainer,
      @NonNull TeamSelectionTabLayout teamSelectionTabLayout,
      @NonNull AppCompatTextView textErrorMessage) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.emptyResultIcon = emptyResultIcon;
    this.emptyResultLayout = emptyResultLayout;
    this.emptyResultMessage = emptyResultMessage;
    this.errorGroup = errorGroup;
    this.recyclerView = recyclerView;
    this.shimmerContainer = shimmerContainer;
    this.teamSelectionTabLayout = teamSelectionTabLayout;
    this.textErrorMessage = textErrorMessage;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEventDetailPrevMatchesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailPrevMatchesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than the parent;
    // the attach is done by hand below.
    View root = inflater.inflate(R.layout.fragment_event_detail_prev_matches, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailPrevMatchesBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A break from any failed check skips the return and reaches the throw with id still set to
    // the lookup that failed.
    missingId: {
      id = R.id.buttonRetry;
      // findChildViewById searches through the root's children and returns null if no descendant
      // has the id. A match of a different class fails here with ClassCastException instead.
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.emptyResultIcon;
      ImageView emptyResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultIcon == null) {
        break missingId;
      }

      id = R.id.emptyResultLayout;
      ConstraintLayout emptyResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultLayout == null) {
        break missingId;
      }

      id = R.id.emptyResultMessage;
      AppCompatTextView emptyResultMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultMessage == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      ConstraintLayout errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      View shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }
      // The nested bind runs immediately, before teamSelectionTabLayout and textErrorMessage are
      // checked.
      ShimmerLayoutPrevMatchTabBinding binding_shimmerContainer = ShimmerLayoutPrevMatchTabBinding.bind(shimmerContainer);

      id = R.id.teamSelectionTabLayout;
      TeamSelectionTabLayout teamSelectionTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamSelectionTabLayout == null) {
        break missingId;
      }

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a NestedScrollView, even if every
      // child was found.
      return new FragmentEventDetailPrevMatchesBinding((NestedScrollView) rootView, buttonRetry,
          emptyResultIcon, emptyResultLayout, emptyResultMessage, errorGroup, recyclerView,
          binding_shimmerContainer, teamSelectionTabLayout, textErrorMessage);
    }
    // Example: in a layout lacking only emptyResultMessage, three lookups succeed before the
    // break, so the message names emptyResultMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
