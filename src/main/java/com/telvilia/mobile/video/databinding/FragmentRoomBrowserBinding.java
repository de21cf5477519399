/*
 * Binds the room browser layout, with its app bar, toolbar, filter chips, room list and three
 * included sub-layouts, to typed references. Both inflate overloads end in bind, which looks up
 * the required children in order and, at the first one absent, throws an exception naming its id.
 * Each included layout is found as a plain view and then passed to its own binding class's bind.
 * The two guidelines are looked up without a check and may be null. The root is kept as a plain
 * View with no cast.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class FragmentRoomBrowserBinding implements ViewBinding {
  /**
   * Kept as View and never cast, so bind accepts a root of any view type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipMovies;

  @NonNull
  public final Chip chipSortBy;

  @NonNull
  public final Chip chipTv;

  @NonNull
  public final ChipGroup filterChipGroup;

  /**
   * Null when the inflated layout has no view with this id, so callers must check it before use.
   */
  @Nullable
  public final Guideline leftGuideline;

  @NonNull
  public final RecyclerView listRoom;

  /**
   * Nested binding built from the included view by its own bind; it is not a view itself.
   */
  @NonNull
  public final PlaceholderGroupedRoomBinding placeholderGrouped;

  @NonNull
  public final PlaceholderListSingleItemRoomBinding placeholderSingleItemList;

  /**
   * Like leftGuideline, null when the layout has no view with this id.
   */
  @Nullable
  public final Guideline rightGuideline;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Nested binding for the view found under the id top_action_bar.
   */
  @NonNull
  public final TopActionBarBinding topActionBar;

  private FragmentRoomBrowserBinding(@NonNull View rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Chip chipAll, @NonNull Chip chipMovies, @NonNull Chip chipSortBy,
      @NonNull Chip chipTv, @NonNull ChipGroup filterChipGroup,
      @Nullable Guideline leftGuideline, @NonNull RecyclerView listRoom,
      @NonNull PlaceholderGroupedRoomBinding placeholderGrouped,
      @NonNull PlaceholderListSingleItemRoomBinding placeholderSingleItemList,
      @Nullable Guideline rightGuideline, @NonNull Toolbar toolbar,
      @NonNull TopActionBarBinding topActionBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.chipAll = chipAll;
    this.chipMovies = chipMovies;
    this.chipSortBy = chipSortBy;
    this.chipTv = chipTv;
    this.filterChipGroup = filterChipGroup;
    this.leftGuideline = leftGuideline;
    this.listRoom = listRoom;
    this.placeholderGrouped = placeholderGrouped;
    this.placeholderSingleItemList = placeholderSingleItemList;
    this.rightGuideline = rightGuideline;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater has no container to build the root's layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that root stays the inflated view; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_room_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomBrowserBinding bind(@NonNull View rootView) {
    // Only the required lookups assign id, so after a break it always names a required view and
    // never a guideline.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipMovies;
      Chip chipMovies = ViewBindings.findChildViewById(rootView, id);
      if (chipMovies == null) {
        break missingId;
      }

      id = R.id.chipSortBy;
      Chip chipSortBy = ViewBindings.findChildViewById(rootView, id);
      if (chipSortBy == null) {
        break missingId;
      }

      id = R.id.chipTv;
      Chip chipTv = ViewBindings.findChildViewById(rootView, id);
      if (chipTv == null) {
        break missingId;
      }

      id = R.id.filterChipGroup;
      ChipGroup filterChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterChipGroup == null) {
        break missingId;
      }

      // Optional: only present in some layout variants.
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, R.id.leftGuideline);

      id = R.id.listRoom;
      RecyclerView listRoom = ViewBindings.findChildViewById(rootView, id);
      if (listRoom == null) {
        break missingId;
      }

      id = R.id.placeholderGrouped;
      // Found as a plain View because it is the root of an included layout; its typed children
      // come from the nested bind below.
      View placeholderGrouped = ViewBindings.findChildViewById(rootView, id);
      if (placeholderGrouped == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a non-null view.
      PlaceholderGroupedRoomBinding binding_placeholderGrouped = PlaceholderGroupedRoomBinding.bind(placeholderGrouped);

      id = R.id.placeholderSingleItemList;
      View placeholderSingleItemList = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSingleItemList == null) {
        break missingId;
      }
      // Same pattern as placeholderGrouped: the nested bind runs only once the include's root has
      // been found.
      PlaceholderListSingleItemRoomBinding binding_placeholderSingleItemList = PlaceholderListSingleItemRoomBinding.bind(placeholderSingleItemList);

      // Optional: only present in some layout variants.
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, R.id.rightGuideline);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The id constant is spelled top_action_bar while the field is topActionBar, so renaming one
      // does not rename the other.
      id = R.id.top_action_bar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

      // rootView is passed uncast; the two guidelines may be null here, while every other argument
      // has passed a null check above.
      return new FragmentRoomBrowserBinding(rootView, appBarLayout, chipAll, chipMovies, chipSortBy,
          chipTv, filterChipGroup, leftGuideline, listRoom, binding_placeholderGrouped,
          binding_placeholderSingleItemList, rightGuideline, toolbar, binding_topActionBar);
    }
    // For example, if chipSortBy is absent, id holds R.id.chipSortBy and the message names it; a
    // missing guideline never leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
