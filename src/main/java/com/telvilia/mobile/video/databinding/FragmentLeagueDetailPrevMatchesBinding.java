/*
 * Holds typed references to the previous-matches tab of the league detail screen: a list,
 * empty-result views (layout, icon, message, see-more button), error views (layout, retry button,
 * message) and a shimmer placeholder. The inflate overloads inflate
 * fragment_league_detail_prev_matches and end in bind, which resolves each child by id in a fixed
 * order and wraps the shimmer container in a nested ShimmerLayoutPrevMatchTabBinding. The first
 * missing child stops binding with a NullPointerException naming it.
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
import com.google.android.material.button.MaterialButton;

public final class FragmentLeagueDetailPrevMatchesBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind searches beneath it for every other field.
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
  public final MaterialButton emptySeeMore;

  @NonNull
  public final ConstraintLayout errorGroup;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding, so the placeholder layout's own views are reached through shimmerContainer
   * instead of directly.
   */
  @NonNull
  public final ShimmerLayoutPrevMatchTabBinding shimmerContainer;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  private FragmentLeagueDetailPrevMatchesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRetry, @NonNull ImageView emptyResultIcon,
      @NonNull ConstraintLayout emptyResultLayout, @NonNull AppCompatTextView emptyResultMessage,
      @NonNull MaterialButton emptySeeMore, @NonNull ConstraintLayout errorGroup,
      @NonNull RecyclerView recyclerView,
      @NonNull ShimmerLayoutPrevMatchTabBinding shimmerContainer,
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
  public static FragmentLeagueDetailPrevMatchesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeagueDetailPrevMatchesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only provides layout params; the addView below
    // attaches and throws on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_league_detail_prev_matches, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueDetailPrevMatchesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id is assigned before each search, so a break leaves it naming the missing view; with
    // buttonRetry and emptyResultIcon present but emptyResultLayout absent, the message names
    // emptyResultLayout and no later lookup runs.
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
      MaterialButton emptySeeMore = ViewBindings.findChildViewById(rootView, id);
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
      // Looked up as a plain View since typed access goes through the nested binding created next.
      View shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }
      // Runs before textErrorMessage is checked; an exception from the nested bind leaves this
      // method directly rather than through the missingId message.
      ShimmerLayoutPrevMatchTabBinding binding_shimmerContainer = ShimmerLayoutPrevMatchTabBinding.bind(shimmerContainer);

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      // All nine children were found; the cast requires a ConstraintLayout root.
      return new FragmentLeagueDetailPrevMatchesBinding((ConstraintLayout) rootView, buttonRetry,
          emptyResultIcon, emptyResultLayout, emptyResultMessage, emptySeeMore, errorGroup,
          recyclerView, binding_shimmerContainer, textErrorMessage);
    }
    // getResourceName formats the id as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
