/*
 * Holds typed references to the children of the fragment_event_detail_highlight layout, whose
 * ConstraintLayout root contains a scroll view with a list, an empty-result panel, an error panel
 * with a retry button and an included shimmer layout. inflate builds the tree and delegates to
 * bind. bind checks ten ids in order and constructs the binding only if all of them resolve,
 * wrapping the shimmer layout in its own binding along the way. When an id is missing, bind throws
 * a NullPointerException carrying that id's resource name, so callers never see a partly filled
 * binding.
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

/**
 * Provides access to all views in layout file:
 * <ul>
 * <li>{@code fragment_event_detail_highlight.xml}
 * </ul>
 */
public final class FragmentEventDetailHighlightBinding implements ViewBinding {
  /**
   * Typed as a ConstraintLayout because bind casts the root view to it; getRoot is its only
   * accessor.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ImageView emptyResultIcon;

  /**
   * A ConstraintLayout that holds children, unlike emptyResultIcon and the two message views,
   * which are found directly by their own ids.
   */
  @NonNull
  public final ConstraintLayout emptyResultLayout;

  @NonNull
  public final AppCompatTextView emptyResultMessagePrimary;

  @NonNull
  public final AppCompatTextView emptyResultMessageSecondary;

  @NonNull
  public final ConstraintLayout errorGroup;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for the included shimmer layout; the views inside it are reached through that
   * binding's fields.
   */
  @NonNull
  public final ShimmerLayoutHighlightsTabBinding shimmerContainer;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  /**
   * Private, so instances come only from bind, which calls this once all ten children are found.
   */
  private FragmentEventDetailHighlightBinding(@NonNull ConstraintLayout root,
      @NonNull Button buttonRetry, @NonNull ImageView emptyResultIcon,
      @NonNull ConstraintLayout emptyResultLayout,
      @NonNull AppCompatTextView emptyResultMessagePrimary,
      @NonNull AppCompatTextView emptyResultMessageSecondary, @NonNull ConstraintLayout errorGroup,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull ShimmerLayoutHighlightsTabBinding shimmerContainer,
      @NonNull AppCompatTextView textErrorMessage) {
    this.root = root;
    this.buttonRetry = buttonRetry;
    this.emptyResultIcon = emptyResultIcon;
    this.emptyResultLayout = emptyResultLayout;
    this.emptyResultMessagePrimary = emptyResultMessagePrimary;
    this.emptyResultMessageSecondary = emptyResultMessageSecondary;
    this.errorGroup = errorGroup;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.shimmerContainer = shimmerContainer;
    this.textErrorMessage = textErrorMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEventDetailHighlightBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, giving a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailHighlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the inflated root; attaching, if
    // requested, happens through addView below.
    View root = inflater.inflate(R.layout.fragment_event_detail_highlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailHighlightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.buttonRetry;
      // A null here means no view under rootView carries the id, and the break jumps to the throw
      // with id still set.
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

      id = R.id.emptyResultMessagePrimary;
      AppCompatTextView emptyResultMessagePrimary = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultMessagePrimary == null) {
        break missingId;
      }

      id = R.id.emptyResultMessageSecondary;
      AppCompatTextView emptyResultMessageSecondary = ViewBindings.findChildViewById(rootView, id);
      if (emptyResultMessageSecondary == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      ConstraintLayout errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      // Fetched as a plain View only so it can be handed to the included layout's bind below; the
      // raw view is not stored.
      View shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }
      // Runs before textErrorMessage is looked up, so anything the included bind throws ends this
      // method first.
      ShimmerLayoutHighlightsTabBinding binding_shimmerContainer = ShimmerLayoutHighlightsTabBinding.bind(shimmerContainer);

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentEventDetailHighlightBinding((ConstraintLayout) rootView, buttonRetry,
          emptyResultIcon, emptyResultLayout, emptyResultMessagePrimary, emptyResultMessageSecondary,
          errorGroup, nestedScrollView, recyclerView, binding_shimmerContainer, textErrorMessage);
    }
    // For example, if recyclerView is missing, id is R.id.recyclerView, shimmerContainer and
    // textErrorMessage are never looked up, and the message ends with recyclerView's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
