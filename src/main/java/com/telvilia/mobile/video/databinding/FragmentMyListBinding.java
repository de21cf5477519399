/*
 * Binds the views of the fragment_my_list layout to typed final fields, so callers reach each
 * child without repeated lookups. Either inflate overload inflates the layout and passes its root
 * to bind. bind looks up each child by ID, wraps the three included placeholders and the top
 * action bar in their own binding types, and hands everything to the private constructor. A
 * required view that is absent stops the lookup at that ID and throws a NullPointerException
 * naming it. The three optional views are stored as null instead.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Every field is final and set only in the constructor, so a binding never changes which views it
 * points to after bind returns it.
 */
public final class FragmentMyListBinding implements ViewBinding {
  /**
   * Kept private because getRoot exposes it; bind stores the same view object it was given, cast
   * to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipEdu;

  @NonNull
  public final Chip chipKids;

  @NonNull
  public final Chip chipLive;

  @NonNull
  public final Chip chipMovies;

  @NonNull
  public final Chip chipTv;

  @NonNull
  public final Chip chipTvod;

  /**
   * Nullable because bind looks it up without a null check or a throw. Callers must test it before
   * use.
   */
  @Nullable
  public final ConstraintLayout contentContainer;

  @NonNull
  public final ChipGroup filterChipGroup;

  @NonNull
  public final ConstraintLayout filterContainer;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView imageEmptyState;

  @NonNull
  public final RecyclerView listPopularContents;

  @NonNull
  public final RecyclerView listWatchLater;

  /**
   * Holds the nested binding of the included placeholder rather than the included view, so its
   * children are reached through this object.
   */
  @NonNull
  public final PlaceholderMylist3Binding placeholderGrid3;

  @NonNull
  public final PlaceholderMylist6Binding placeholderGrid6;

  @NonNull
  public final PlaceholderMyListBinding placeholderLinear;

  /**
   * Like contentContainer, this is null whenever the inflated layout has no view with this ID.
   */
  @Nullable
  public final LinearLayout recommendationContainer;

  @NonNull
  public final ScrollView scrollViewEmptyStateContainer;

  /**
   * Optional in the same way as contentContainer; its static type is plain View, so bind needs no
   * cast to store it.
   */
  @Nullable
  public final View spacing;

  @NonNull
  public final AppCompatTextView textEmptyStateDesc;

  @NonNull
  public final AppCompatTextView textEmptyStateTitle;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  @NonNull
  public final AppCompatTextView textShowsToAdd;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Looked up under the ID top_action_bar. It is the one lookup in bind whose resource name
   * differs from the field name, which matters when searching the layout for it.
   */
  @NonNull
  public final TopActionBarBinding topActionBar;

  /**
   * Private so instances only come from bind, which has already null-checked every argument marked
   * NonNull.
   */
  private FragmentMyListBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull Guideline bottomGuideline, @NonNull Button buttonRefresh, @NonNull Chip chipAll,
      @NonNull Chip chipEdu, @NonNull Chip chipKids, @NonNull Chip chipLive,
      @NonNull Chip chipMovies, @NonNull Chip chipTv, @NonNull Chip chipTvod,
      @Nullable ConstraintLayout contentContainer, @NonNull ChipGroup filterChipGroup,
      @NonNull ConstraintLayout filterContainer, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView imageEmptyState, @NonNull RecyclerView listPopularContents,
      @NonNull RecyclerView listWatchLater, @NonNull PlaceholderMylist3Binding placeholderGrid3,
      @NonNull PlaceholderMylist6Binding placeholderGrid6,
      @NonNull PlaceholderMyListBinding placeholderLinear,
      @Nullable LinearLayout recommendationContainer,
      @NonNull ScrollView scrollViewEmptyStateContainer, @Nullable View spacing,
      @NonNull AppCompatTextView textEmptyStateDesc,
      @NonNull AppCompatTextView textEmptyStateTitle, @NonNull AppCompatTextView textErrorMessage,
      @NonNull AppCompatTextView textShowsToAdd, @NonNull Toolbar toolbar,
      @NonNull TopActionBarBinding topActionBar) {
    this.rootLayout = rootLayout;
    this.bottomGuideline = bottomGuideline;
    this.buttonRefresh = buttonRefresh;
    this.chipAll = chipAll;
    this.chipEdu = chipEdu;
    this.chipKids = chipKids;
    this.chipLive = chipLive;
    this.chipMovies = chipMovies;
    this.chipTv = chipTv;
    this.chipTvod = chipTvod;
    this.contentContainer = contentContainer;
    this.filterChipGroup = filterChipGroup;
    this.filterContainer = filterContainer;
    this.headerLayout = headerLayout;
    this.imageEmptyState = imageEmptyState;
    this.listPopularContents = listPopularContents;
    this.listWatchLater = listWatchLater;
    this.placeholderGrid3 = placeholderGrid3;
    this.placeholderGrid6 = placeholderGrid6;
    this.placeholderLinear = placeholderLinear;
    this.recommendationContainer = recommendationContainer;
    this.scrollViewEmptyStateContainer = scrollViewEmptyStateContainer;
    this.spacing = spacing;
    this.textEmptyStateDesc = textEmptyStateDesc;
    this.textEmptyStateTitle = textEmptyStateTitle;
    this.textErrorMessage = textErrorMessage;
    this.textShowsToAdd = textShowsToAdd;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until some
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and adds the view by hand below. A non-null parent still lets the inflater
    // build layout parameters of the parent's type for the root.
    View root = inflater.inflate(R.layout.fragment_my_list, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyListBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress. When the block below is left early, it still names
    // the absent view for the error message.
    int id;
    // Each required lookup breaks out of this block on null and skips the return, so reaching the
    // end means every required view was found. The order only decides which absence is reported.
    // For example, if chipAll and chipTv are both missing, the break happens while id holds
    // R.id.chipAll, so only chipAll is named.
    missingId: {
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.buttonRefresh;
      Button buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipEdu;
      Chip chipEdu = ViewBindings.findChildViewById(rootView, id);
      if (chipEdu == null) {
        break missingId;
      }

      id = R.id.chipKids;
      Chip chipKids = ViewBindings.findChildViewById(rootView, id);
      if (chipKids == null) {
        break missingId;
      }

      id = R.id.chipLive;
      Chip chipLive = ViewBindings.findChildViewById(rootView, id);
      if (chipLive == null) {
        break missingId;
      }

      id = R.id.chipMovies;
      Chip chipMovies = ViewBindings.findChildViewById(rootView, id);
      if (chipMovies == null) {
        break missingId;
      }

      id = R.id.chipTv;
      Chip chipTv = ViewBindings.findChildViewById(rootView, id);
      if (chipTv == null) {
        break missingId;
      }

      id = R.id.chipTvod;
      Chip chipTvod = ViewBindings.findChildViewById(rootView, id);
      if (chipTvod == null) {
        break missingId;
      }

      // An optional lookup: it neither updates id nor breaks, so a null result is kept, and a
      // later failure never reports this view.
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.contentContainer);

      id = R.id.filterChipGroup;
      ChipGroup filterChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterChipGroup == null) {
        break missingId;
      }

      id = R.id.filterContainer;
      ConstraintLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imageEmptyState;
      ImageView imageEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (imageEmptyState == null) {
        break missingId;
      }

      id = R.id.listPopularContents;
      RecyclerView listPopularContents = ViewBindings.findChildViewById(rootView, id);
      if (listPopularContents == null) {
        break missingId;
      }

      id = R.id.listWatchLater;
      RecyclerView listWatchLater = ViewBindings.findChildViewById(rootView, id);
      if (listWatchLater == null) {
        break missingId;
      }

      id = R.id.placeholderGrid3;
      View placeholderGrid3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderGrid3 == null) {
        break missingId;
      }
      // Built only after the null check above, so the nested bind never receives null.
      PlaceholderMylist3Binding bindingPlaceholderGrid3 = PlaceholderMylist3Binding.bind(placeholderGrid3);

      id = R.id.placeholderGrid6;
      View placeholderGrid6 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderGrid6 == null) {
        break missingId;
      }
      PlaceholderMylist6Binding bindingPlaceholderGrid6 = PlaceholderMylist6Binding.bind(placeholderGrid6);

      id = R.id.placeholderLinear;
      View placeholderLinear = ViewBindings.findChildViewById(rootView, id);
      if (placeholderLinear == null) {
        break missingId;
      }
      PlaceholderMyListBinding bindingPlaceholderLinear = PlaceholderMyListBinding.bind(placeholderLinear);

      // Optional like contentContainer; a null result flows straight into the constructor.
      LinearLayout recommendationContainer = ViewBindings.findChildViewById(rootView, R.id.recommendationContainer);

      id = R.id.scrollViewEmptyStateContainer;
      ScrollView scrollViewEmptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewEmptyStateContainer == null) {
        break missingId;
      }

      // Optional too; any view type with this ID is accepted, since the target type is View.
      View spacing = ViewBindings.findChildViewById(rootView, R.id.spacing);

      id = R.id.textEmptyStateDesc;
      AppCompatTextView textEmptyStateDesc = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyStateDesc == null) {
        break missingId;
      }

      id = R.id.textEmptyStateTitle;
      AppCompatTextView textEmptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyStateTitle == null) {
        break missingId;
      }

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.textShowsToAdd;
      AppCompatTextView textShowsToAdd = ViewBindings.findChildViewById(rootView, id);
      if (textShowsToAdd == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_action_bar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      // The included action bar is wrapped in its own binding, as the placeholders are, once its
      // root view is confirmed present.
      TopActionBarBinding bindingTopActionBar = TopActionBarBinding.bind(topActionBar);

      // The cast runs only after all required lookups succeed. A rootView that is not a
      // CoordinatorLayout therefore fails here with ClassCastException, not with the missing-view
      // exception.
      return new FragmentMyListBinding((CoordinatorLayout) rootView, bottomGuideline, buttonRefresh,
          chipAll, chipEdu, chipKids, chipLive, chipMovies, chipTv, chipTvod, contentContainer,
          filterChipGroup, filterContainer, headerLayout, imageEmptyState, listPopularContents,
          listWatchLater, bindingPlaceholderGrid3, bindingPlaceholderGrid6, bindingPlaceholderLinear,
          recommendationContainer, scrollViewEmptyStateContainer, spacing, textEmptyStateDesc,
          textEmptyStateTitle, textErrorMessage, textShowsToAdd, toolbar, bindingTopActionBar);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with something
    // like id/chipTv for a missing chipTv. The exception type is NullPointerException even though
    // nothing null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
