/*
 * Holds typed references to the schedule tab of the league detail screen: a list, empty-result
 * views (layout, icon, message, see-more button), error views (layout, retry button, message) and
 * a shimmer placeholder. The inflate overloads inflate fragment_league_detail_schedule and end in
 * bind, which resolves the children by id in a fixed order and wraps the shimmer container in a
 * nested ShimmerLayoutNextMatchTabBinding. A missing child stops binding with a
 * NullPointerException naming the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentLeagueDetailScheduleBinding implements ViewBinding {
  /**
   * Root returned by getRoot; every other field is a view found beneath it by bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ImageView emptyResultIcon;

  @NonNull
  public final ConstraintLayout emptyResultLayout;

  @NonNull
  public final AppCompatTextView emptyResultMessage;

  @NonNull
  public final Button emptySeeMore;

  @NonNull
  public final ConstraintLayout errorGroup;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the placeholder layout; its own views are reached through this field rather
   * than directly.
   */
  @NonNull
  public final ShimmerLayoutNextMatchTabBinding shimmerContainer;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  private FragmentLeagueDetailScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRetry, @NonNull ImageView emptyResultIcon,
      @NonNull ConstraintLayout emptyResultLayout, @NonNull AppCompatTextView emptyResultMessage,
      @NonNull Button emptySeeMore, @NonNull ConstraintLayout errorGroup,
      @NonNull RecyclerView recyclerView,
      @NonNull ShimmerLayoutNextMatchTabBinding shimmerContainer,
      @NonNull AppCompatTextView textErrorMessage) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.emptyResultIcon = emptyResultIcon;
    this.emptyResultLayout = emptyResultLayout;
    this.emptyResultMessage = emptyResultMessage;
    this.emptySeeMore = emptySeeMore;
    this.errorGroup = errorGroup;
    this.recyclerView = recyclerView;
    this.shimmerContainer = shimmerContainer;
    this.textErrorMessage = textErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeagueDetailScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeagueDetailScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false limits parent to supplying layout params; the addView below
    // attaches and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_league_detail_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueDetailScheduleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // Each step sets id before searching, so a break leaves id at the missing view; if every view
    // up to recyclerView is present but shimmerContainer is absent, the message names
    // shimmerContainer and textErrorMessage is never checked.
    missingId: {
      id = R.id.buttonRetry;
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

      id = R.id.emptySeeMore;
      Button emptySeeMore = ViewBindings.findChildViewById(rootView, id);
      if (emptySeeMore == null) {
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
      // A plain View because typed access goes through the nested binding built on the next line.
      View shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }
      // Runs before the last lookup; an exception from the nested bind leaves this method directly
      // instead of through the missingId message.
      ShimmerLayoutNextMatchTabBinding binding_shimmerContainer = ShimmerLayoutNextMatchTabBinding.bind(shimmerContainer);

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      // All nine children were found; the cast requires a ConstraintLayout root, otherwise
      // ClassCastException.
      return new FragmentLeagueDetailScheduleBinding((ConstraintLayout) rootView, buttonRetry,
          emptyResultIcon, emptyResultLayout, emptyResultMessage, emptySeeMore, errorGroup,
          recyclerView, binding_shimmerContainer, textErrorMessage);
    }
    // getResourceName formats the id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
