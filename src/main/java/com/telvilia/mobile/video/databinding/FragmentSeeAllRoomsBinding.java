/*
 * Binds the "see all rooms" screen layout to typed fields, so fragment code can reach its toolbar,
 * header, list and placeholder views directly. Either inflate method inflates the layout and
 * passes the root to bind, which looks up each child by id in a fixed order and hands the results
 * to the private constructor. Most views are required: the first required id not found aborts
 * binding with an exception that names it. Six guidelines and one included placeholder are
 * optional and simply stay null when absent, so their fields are the only ones a caller must
 * null-check. The resulting object only holds references.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.discover.views.RatingAndMetadataView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.Chip;

public final class FragmentSeeAllRoomsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Chip chipSortBy;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * Nullable because bind accepts this layout with or without these guidelines; code reading any
   * guideline field must check for null first.
   */
  @Nullable
  public final Guideline guidelineMiddle;

  @Nullable
  public final Guideline guidelineOneThird;

  @NonNull
  public final ImageView image;

  @NonNull
  public final FrameLayout imageTitle;

  @Nullable
  public final Guideline leftGuideline;

  @Nullable
  public final Guideline leftGuidelineBottom;

  @NonNull
  public final RecyclerView listRoom;

  /**
   * The only optional included layout: bind creates a nested binding when the view exists and
   * leaves this null otherwise.
   */
  @Nullable
  public final PlaceholderGroupedRoomBinding placeholderGrouped;

  @NonNull
  public final PlaceholderListSingleItemRoomBinding placeholderSingleItemList;

  @NonNull
  public final RatingAndMetadataView ratingSummaryMini;

  @Nullable
  public final Guideline rightGuideline;

  @Nullable
  public final Guideline rightGuidelineBottom;

  @NonNull
  public final LinearLayout textCreateRoom;

  @NonNull
  public final TextView textDot1;

  @NonNull
  public final TextView textDot2;

  @NonNull
  public final TextView textGenreType;

  @NonNull
  public final TextView textRunningTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView topImage;

  /**
   * Private so that instances only come from bind, which has already enforced which arguments may
   * be null.
   */
  private FragmentSeeAllRoomsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Chip chipSortBy,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @Nullable Guideline guidelineMiddle,
      @Nullable Guideline guidelineOneThird, @NonNull ImageView image,
      @NonNull FrameLayout imageTitle, @Nullable Guideline leftGuideline,
      @Nullable Guideline leftGuidelineBottom, @NonNull RecyclerView listRoom,
      @Nullable PlaceholderGroupedRoomBinding placeholderGrouped,
      @NonNull PlaceholderListSingleItemRoomBinding placeholderSingleItemList,
      @NonNull RatingAndMetadataView ratingSummaryMini, @Nullable Guideline rightGuideline,
      @Nullable Guideline rightGuidelineBottom, @NonNull LinearLayout textCreateRoom,
      @NonNull TextView textDot1, @NonNull TextView textDot2, @NonNull TextView textGenreType,
      @NonNull TextView textRunningTime, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.chipSortBy = chipSortBy;
    this.collapsingToolbar = collapsingToolbar;
    this.guidelineMiddle = guidelineMiddle;
    this.guidelineOneThird = guidelineOneThird;
    this.image = image;
    this.imageTitle = imageTitle;
    this.leftGuideline = leftGuideline;
    this.leftGuidelineBottom = leftGuidelineBottom;
    this.listRoom = listRoom;
    this.placeholderGrouped = placeholderGrouped;
    this.placeholderSingleItemList = placeholderSingleItemList;
    this.ratingSummaryMini = ratingSummaryMini;
    this.rightGuideline = rightGuideline;
    this.rightGuidelineBottom = rightGuidelineBottom;
    this.textCreateRoom = textCreateRoom;
    this.textDot1 = textDot1;
    this.textDot2 = textDot2;
    this.textGenreType = textGenreType;
    this.textRunningTime = textRunningTime;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeeAllRoomsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSeeAllRoomsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned for binding; parent only
    // provides layout params when given.
    View root = inflater.inflate(R.layout.fragment_see_all_rooms, parent, false);
    // A true attachToParent with a null parent fails at addView, so callers attaching must supply
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout, since it is cast to one when the binding is built.
   */
  @NonNull
  public static FragmentSeeAllRoomsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its ID kept for the error message;
    // optional views may stay null.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.chipSortBy;
      Chip chipSortBy = ViewBindings.findChildViewById(rootView, id);
      if (chipSortBy == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // Optional lookups also set id but never break, so the next required lookup always
      // overwrites it before any break; the id reported on failure is therefore always a required
      // one.
      id = R.id.guideline_middle;
      Guideline guidelineMiddle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.guideline_one_third;
      Guideline guidelineOneThird = ViewBindings.findChildViewById(rootView, id);

      // This id is taken from another package's R class rather than this app's, so the layout must
      // use that exact id for the lookup to match.
      id = com.karumi.dexter.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageTitle;
      FrameLayout imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.leftGuideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.leftGuidelineBottom;
      Guideline leftGuidelineBottom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.listRoom;
      RecyclerView listRoom = ViewBindings.findChildViewById(rootView, id);
      if (listRoom == null) {
        break missingId;
      }

      id = R.id.placeholderGrouped;
      View placeholderGrouped = ViewBindings.findChildViewById(rootView, id);
      // The view is found as a plain View first; only when it exists is it wrapped, so a missing
      // grouped placeholder leaves the field null instead of failing.
      PlaceholderGroupedRoomBinding binding_placeholderGrouped;
      if (placeholderGrouped == null) {
        binding_placeholderGrouped = null;
      } else {
        binding_placeholderGrouped = PlaceholderGroupedRoomBinding.bind(placeholderGrouped);
      }

      // Unlike the grouped placeholder, this included layout is required, and its nested bind
      // checks its own children.
      id = R.id.placeholderSingleItemList;
      View placeholderSingleItemList = ViewBindings.findChildViewById(rootView, id);
      if (placeholderSingleItemList == null) {
        break missingId;
      }
      PlaceholderListSingleItemRoomBinding binding_placeholderSingleItemList = PlaceholderListSingleItemRoomBinding.bind(placeholderSingleItemList);

      id = R.id.ratingSummaryMini;
      RatingAndMetadataView ratingSummaryMini = ViewBindings.findChildViewById(rootView, id);
      if (ratingSummaryMini == null) {
        break missingId;
      }

      id = R.id.rightGuideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rightGuidelineBottom;
      Guideline rightGuidelineBottom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.textCreateRoom;
      LinearLayout textCreateRoom = ViewBindings.findChildViewById(rootView, id);
      if (textCreateRoom == null) {
        break missingId;
      }

      id = R.id.textDot1;
      TextView textDot1 = ViewBindings.findChildViewById(rootView, id);
      if (textDot1 == null) {
        break missingId;
      }

      id = R.id.textDot2;
      TextView textDot2 = ViewBindings.findChildViewById(rootView, id);
      if (textDot2 == null) {
        break missingId;
      }

      id = R.id.textGenreType;
      TextView textGenreType = ViewBindings.findChildViewById(rootView, id);
      if (textGenreType == null) {
        break missingId;
      }

      id = R.id.textRunningTime;
      TextView textRunningTime = ViewBindings.findChildViewById(rootView, id);
      if (textRunningTime == null) {
        break missingId;
      }

      // As with image, the id comes from an R class in another package, so the matching view in
      // the layout must carry that id.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.topImage;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Reaching here means every required view was found; optional guidelines and the grouped
      // placeholder are passed through even if null.
      return new FragmentSeeAllRoomsBinding((CoordinatorLayout) rootView, appBarLayout, chipSortBy,
          collapsingToolbar, guidelineMiddle, guidelineOneThird, image, imageTitle, leftGuideline,
          leftGuidelineBottom, listRoom, binding_placeholderGrouped,
          binding_placeholderSingleItemList, ratingSummaryMini, rightGuideline,
          rightGuidelineBottom, textCreateRoom, textDot1, textDot2, textGenreType, textRunningTime,
          title, toolbar, toolbarTitle, topImage);
    }
    // Turns the failing numeric id into its package:type/entry name so the crash message says
    // which view the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if every view up to ratingSummaryMini is present and it is not, the message ends in
    // ":id/ratingSummaryMini" and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
