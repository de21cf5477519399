/*
 * Wraps one inflated search-screen layout and gives typed, direct access to its child views, so
 * callers need no findViewById calls of their own. Data flows one way: either inflate method turns
 * the layout resource into a view tree and hands its root to bind, which looks up every required
 * child by id, wraps each included layout in its own binding class, and passes all of them to the
 * private constructor. bind looks the views up in a fixed order and stops at the first required id
 * it cannot find, throwing with that id's resource name. The finished binding only holds
 * references; it keeps no other state.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Every public view field is final and declared non-null, because bind refuses to build an
 * instance unless each lookup succeeded.
 */
public final class FragmentSearchBinding implements ViewBinding {
  /**
   * The top of the inflated tree; getRoot returns it, and callers hand it to the framework as the
   * screen's content view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierSearchBar;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final TextView buttonCancelV2;

  @NonNull
  public final ScrollView chipGroupContainer;

  @NonNull
  public final ChipGroup chipGroupTags;

  /**
   * The same object as rootView, exposed a second time under its layout id rather than found by a
   * separate lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextInputEditText etSearch;

  @NonNull
  public final TextInputLayout inputLayoutSearch;

  @NonNull
  public final TextInputEditText inputSearch;

  @NonNull
  public final TextInputEditText inputSearchPlaceholder;

  @NonNull
  public final ImageView ivInputCancel;

  @NonNull
  public final ConstraintLayout layoutSearch;

  @NonNull
  public final ConstraintLayout layoutSearchPlaceholder;

  @NonNull
  public final RecyclerView listFilter;

  @NonNull
  public final RecyclerView listPopularContents;

  @NonNull
  public final RecyclerView listSearchGroup;

  @NonNull
  public final RecyclerView listSearchResult;

  @NonNull
  public final RecyclerView listTrending;

  /**
   * Included layouts are held as their own binding objects, not as plain views, so their children
   * are reached through one more field access.
   */
  @NonNull
  public final PlaceholderCollection2LandscapeBinding placeholderCollection2Land;

  @NonNull
  public final PlaceholderCollection3Binding placeholderCollection3;

  @NonNull
  public final PlaceholderCollection4LandscapeBinding placeholderCollection4Land;

  @NonNull
  public final PlaceholderCollection7Binding placeholderCollection7;

  @NonNull
  public final PlaceholderSearchGroupBinding placeholderSearchGroup;

  @NonNull
  public final TextView recentSearchText;

  @NonNull
  public final RecyclerView recommendedSearch;

  @NonNull
  public final AppCompatTextView textNoResults;

  @NonNull
  public final AppCompatTextView textRelatedTitle;

  @NonNull
  public final AppCompatTextView textTags;

  @NonNull
  public final AppCompatTextView textTrending;

  /**
   * A ConstraintLayout Group only links other views by id, so visibility changes made through it
   * apply to every view it references.
   */
  @NonNull
  public final Group trendingGroupView;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null; references are stored exactly as passed.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierSearchBar, @NonNull Button buttonCancel,
      @NonNull TextView buttonCancelV2, @NonNull ScrollView chipGroupContainer,
      @NonNull ChipGroup chipGroupTags, @NonNull ConstraintLayout container,
      @NonNull TextInputEditText etSearch, @NonNull TextInputLayout inputLayoutSearch,
      @NonNull TextInputEditText inputSearch, @NonNull TextInputEditText inputSearchPlaceholder,
      @NonNull ImageView ivInputCancel, @NonNull ConstraintLayout layoutSearch,
      @NonNull ConstraintLayout layoutSearchPlaceholder, @NonNull RecyclerView listFilter,
      @NonNull RecyclerView listPopularContents, @NonNull RecyclerView listSearchGroup,
      @NonNull RecyclerView listSearchResult, @NonNull RecyclerView listTrending,
      @NonNull PlaceholderCollection2LandscapeBinding placeholderCollection2Land,
      @NonNull PlaceholderCollection3Binding placeholderCollection3,
      @NonNull PlaceholderCollection4LandscapeBinding placeholderCollection4Land,
      @NonNull PlaceholderCollection7Binding placeholderCollection7,
      @NonNull PlaceholderSearchGroupBinding placeholderSearchGroup,
      @NonNull TextView recentSearchText, @NonNull RecyclerView recommendedSearch,
      @NonNull AppCompatTextView textNoResults, @NonNull AppCompatTextView textRelatedTitle,
      @NonNull AppCompatTextView textTags, @NonNull AppCompatTextView textTrending,
      @NonNull Group trendingGroupView) {
    this.rootView = rootView;
    this.barrierSearchBar = barrierSearchBar;
    this.buttonCancel = buttonCancel;
    this.buttonCancelV2 = buttonCancelV2;
    this.chipGroupContainer = chipGroupContainer;
    this.chipGroupTags = chipGroupTags;
    this.container = container;
    this.etSearch = etSearch;
    this.inputLayoutSearch = inputLayoutSearch;
    this.inputSearch = inputSearch;
    this.inputSearchPlaceholder = inputSearchPlaceholder;
    this.ivInputCancel = ivInputCancel;
    this.layoutSearch = layoutSearch;
    this.layoutSearchPlaceholder = layoutSearchPlaceholder;
    this.listFilter = listFilter;
    this.listPopularContents = listPopularContents;
    this.listSearchGroup = listSearchGroup;
    this.listSearchResult = listSearchResult;
    this.listTrending = listTrending;
    this.placeholderCollection2Land = placeholderCollection2Land;
    this.placeholderCollection3 = placeholderCollection3;
    this.placeholderCollection4Land = placeholderCollection4Land;
    this.placeholderCollection7 = placeholderCollection7;
    this.placeholderSearchGroup = placeholderSearchGroup;
    this.recentSearchText = recentSearchText;
    this.recommendedSearch = recommendedSearch;
    this.textNoResults = textNoResults;
    this.textRelatedTitle = textRelatedTitle;
    this.textTags = textTags;
    this.textTrending = textTrending;
    this.trendingGroupView = trendingGroupView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent; the root then gets no layout params from a parent and
   * must be attached by the caller.
   */
  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that the inflated layout root, not the parent,
    // comes back and can be handed to bind; the parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID kept for the error message.
    int id;
    // The labelled block lets each failed lookup jump straight to the error code below, with id
    // still holding the id that was missing; reaching the return means every lookup succeeded.
    missingId: {
      // id is overwritten before each lookup, so when a break happens it always names the view
      // that just failed, for example listTrending if every earlier view was present.
      id = R.id.barrierSearchBar;
      Barrier barrierSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (barrierSearchBar == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonCancelV2;
      TextView buttonCancelV2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelV2 == null) {
        break missingId;
      }

      id = R.id.chipGroupContainer;
      ScrollView chipGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupContainer == null) {
        break missingId;
      }

      id = R.id.chipGroupTags;
      ChipGroup chipGroupTags = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTags == null) {
        break missingId;
      }

      // findChildViewById searches only below the given view, so the root cannot find itself; it
      // is cast instead, which assumes the layout's top element is a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.etSearch;
      TextInputEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.inputLayoutSearch;
      TextInputLayout inputLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSearch == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      TextInputEditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.inputSearchPlaceholder;
      TextInputEditText inputSearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (inputSearchPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivInputCancel;
      ImageView ivInputCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivInputCancel == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      ConstraintLayout layoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layoutSearchPlaceholder;
      ConstraintLayout layoutSearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchPlaceholder == null) {
        break missingId;
      }

      id = R.id.listFilter;
      RecyclerView listFilter = ViewBindings.findChildViewById(rootView, id);
      if (listFilter == null) {
        break missingId;
      }

      id = R.id.listPopularContents;
      RecyclerView listPopularContents = ViewBindings.findChildViewById(rootView, id);
      if (listPopularContents == null) {
        break missingId;
      }

      id = R.id.listSearchGroup;
      RecyclerView listSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (listSearchGroup == null) {
        break missingId;
      }

      id = R.id.listSearchResult;
      RecyclerView listSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (listSearchResult == null) {
        break missingId;
      }

      id = R.id.listTrending;
      RecyclerView listTrending = ViewBindings.findChildViewById(rootView, id);
      if (listTrending == null) {
        break missingId;
      }

      // An included layout is first found as a plain View, because its root type may differ from
      // the binding that wraps it.
      id = R.id.placeholderCollection2Land;
      View placeholderCollection2Land = ViewBindings.findChildViewById(rootView, id);
      if (placeholderCollection2Land == null) {
        break missingId;
      }
      // The nested binding's bind then checks the views inside the include; any failure there is
      // thrown from that call, not by this method's error path.
      PlaceholderCollection2LandscapeBinding binding_placeholderCollection2Land = PlaceholderCollection2LandscapeBinding.bind(placeholderCollection2Land);

      id = R.id.placeholderCollection3;
      View placeholderCollection3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderCollection3 == null) {
        break missingId;
      }
      PlaceholderCollection3Binding binding_placeholderCollection3 = PlaceholderCollection3Binding.bind(placeholderCollection3);

      id = R.id.placeholderCollection4Land;
      View placeholderCollection4Land = ViewBindings.findChildViewById(rootView, id);
      if (placeholderCollection4Land == null) {
        break missingId;
      }
      PlaceholderCollection4LandscapeBinding binding_placeholderCollection4Land = PlaceholderCollection4LandscapeBinding.bind(placeholderCollection4Land);

      id = R.id.placeholderCollection7;
      View placeholderCollection7 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderCollection7 == null) {
        break missingId;
      }
      PlaceholderCollection7Binding binding_placeholderCollection7 = PlaceholderCollection7Binding.bind(placeholderCollection7);

      id = R.id.placeholderSearchGroup;
      View placeholderSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSearchGroup == null) {
        break missingId;
      }
      PlaceholderSearchGroupBinding binding_placeholderSearchGroup = PlaceholderSearchGroupBinding.bind(placeholderSearchGroup);

      id = R.id.recentSearchText;
      TextView recentSearchText = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchText == null) {
        break missingId;
      }

      id = R.id.recommendedSearch;
      RecyclerView recommendedSearch = ViewBindings.findChildViewById(rootView, id);
      if (recommendedSearch == null) {
        break missingId;
      }

      id = R.id.textNoResults;
      AppCompatTextView textNoResults = ViewBindings.findChildViewById(rootView, id);
      if (textNoResults == null) {
        break missingId;
      }

      id = R.id.textRelatedTitle;
      AppCompatTextView textRelatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRelatedTitle == null) {
        break missingId;
      }

      id = R.id.textTags;
      AppCompatTextView textTags = ViewBindings.findChildViewById(rootView, id);
      if (textTags == null) {
        break missingId;
      }

      id = R.id.textTrending;
      AppCompatTextView textTrending = ViewBindings.findChildViewById(rootView, id);
      if (textTrending == null) {
        break missingId;
      }

      id = R.id.trendingGroupView;
      Group trendingGroupView = ViewBindings.findChildViewById(rootView, id);
      if (trendingGroupView == null) {
        break missingId;
      }

      // rootView is cast again here for the root field and is also passed as container, so both
      // fields point at one view.
      return new FragmentSearchBinding((ConstraintLayout) rootView, barrierSearchBar, buttonCancel,
          buttonCancelV2, chipGroupContainer, chipGroupTags, container, etSearch, inputLayoutSearch,
          inputSearch, inputSearchPlaceholder, ivInputCancel, layoutSearch, layoutSearchPlaceholder,
          listFilter, listPopularContents, listSearchGroup, listSearchResult, listTrending,
          binding_placeholderCollection2Land, binding_placeholderCollection3,
          binding_placeholderCollection4Land, binding_placeholderCollection7,
          binding_placeholderSearchGroup, recentSearchText, recommendedSearch, textNoResults,
          textRelatedTitle, textTags, textTrending, trendingGroupView);
    }
    // getResourceName gives the full name in the package:type/entry form, which is more helpful in
    // a crash log than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // The message then reads like "Missing required view with ID: " followed by that name, such as
    // the package name plus ":id/listTrending"; this stops screen setup instead of letting a null
    // field surface later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
