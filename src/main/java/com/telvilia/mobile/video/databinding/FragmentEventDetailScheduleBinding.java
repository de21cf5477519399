/*
 * Attaches typed, non-null references to the ten required children of the
 * fragment_event_detail_schedule view tree, including a nested binding for its included shimmer
 * layout. Either inflate overload produces the tree, whose root must be a NestedScrollView, and
 * passes it to bind. bind resolves each child in a fixed sequence and builds the instance only
 * when all are present; otherwise it throws with the resource name of the first absent id.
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

public final class FragmentEventDetailScheduleBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonRetry;

  /**
   * Looked up second in bind, so when both this and buttonRetry are missing, the error names
   * buttonRetry.
   */
  @NonNull
  public final Button buttonSeeMore;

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
   * Nested binding of the included next-match shimmer layout, not the included view itself; bind
   * creates it from the child under R.id.shimmerContainer.
   */
  @NonNull
  public final ShimmerLayoutNextMatchTabBinding shimmerContainer;

  @NonNull
  public final TeamSelectionTabLayout teamSelectionTabLayout;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  /**
   * Reached only from bind, once every view argument has been found.
   */
  private FragmentEventDetailScheduleBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonRetry, @NonNull Button buttonSeeMore, @NonNull ImageView emptyResultIcon,
      @NonNull ConstraintLayout emptyResultLayout, @NonNull AppCompatTextView emptyResultMessage,
      @NonNull ConstraintLayout errorGroup, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerLayoutNextMatchTabBinding shimmerContainer,
      @NonNull TeamSelectionTabLayout teamSelectionTabLayout,
      @NonNull AppCompatTextView textErrorMessage) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.buttonSeeMore = buttonSeeMore;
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
  public static FragmentEventDetailScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate from returning the parent; the layout's own root is what bind
    // needs, and attaching is done separately.
    View root = inflater.inflate(R.layout.fragment_event_detail_schedule, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailScheduleBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each failed check breaks out of this block, skipping construction and leaving id at the
    // lookup that failed for the throw below.
    missingId: {
      id = R.id.buttonRetry;
      // Only descendants reached through the root's children are searched, and null means no
      // match; a view of another class with this id throws ClassCastException here.
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.buttonSeeMore;
      Button buttonSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeeMore == null) {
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
      // This nested bind happens before the last two children are looked up, so it runs even if
      // one of them is missing.
      ShimmerLayoutNextMatchTabBinding binding_shimmerContainer = ShimmerLayoutNextMatchTabBinding.bind(shimmerContainer);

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

      // Throws ClassCastException if the root is not a NestedScrollView, even after every child
      // lookup has passed.
      return new FragmentEventDetailScheduleBinding((NestedScrollView) rootView, buttonRetry,
          buttonSeeMore, emptyResultIcon, emptyResultLayout, emptyResultMessage, errorGroup,
          recyclerView, binding_shimmerContainer, teamSelectionTabLayout, textErrorMessage);
    }
    // Example: if recyclerView is the only absent child, six lookups pass and the seventh returns
    // null, so id holds R.id.recyclerView when getResourceName runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
