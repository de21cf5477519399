/*
 * Binds a navigation item for an event-style entry to its 20 named child views. The views are
 * resolved once in bind and kept in final fields. The inflate overloads create the tree from the
 * layout resource and delegate to bind. Bind checks the children in a fixed order and stops at the
 * first one that is absent, naming it in a NullPointerException. Any layout change that removes or
 * retypes one of these IDs breaks every caller of bind at runtime, not at compile time.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;

public final class LayoutStreamlineEdpNavigationItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as ConstraintLayout because bind casts the root before constructing
   * the binding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView dateTextView;

  @NonNull
  public final Barrier eventContentBottomBarrier;

  @NonNull
  public final View eventContentBottomLine;

  /**
   * A ConstraintLayout Group: setting its visibility applies to all the views it references in the
   * layout, so callers toggle it rather than each referenced view.
   */
  @NonNull
  public final Group extraGroup;

  @NonNull
  public final AppCompatTextView extraTextView;

  @NonNull
  public final Group highlightContentsGroup;

  /**
   * Only the view is resolved here; adapter and layout manager are left untouched and stay with
   * whoever uses this binding.
   */
  @NonNull
  public final RecyclerView highlightsRecyclerView;

  @NonNull
  public final AppCompatTextView highlightsTitleTextView;

  @NonNull
  public final View inactiveOverlay;

  @NonNull
  public final Guideline itemContentEndGuideline;

  @NonNull
  public final Guideline itemContentStartGuideline;

  /**
   * Bound from R.id.leagueLogoBGView, whose upper-case BG differs from this field's spelling.
   */
  @NonNull
  public final View leagueLogoBgView;

  @NonNull
  public final AppCompatImageView leagueLogoImageView;

  @NonNull
  public final LiveIndicatorView liveEventBadge;

  @NonNull
  public final Group logoGroup;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final CardView playerContainerCard;

  @NonNull
  public final ImageView posterImage;

  @NonNull
  public final AppCompatTextView textFirstBullet;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Reachable only through bind, which guarantees that no argument is null.
   */
  private LayoutStreamlineEdpNavigationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView dateTextView, @NonNull Barrier eventContentBottomBarrier,
      @NonNull View eventContentBottomLine, @NonNull Group extraGroup,
      @NonNull AppCompatTextView extraTextView, @NonNull Group highlightContentsGroup,
      @NonNull RecyclerView highlightsRecyclerView,
      @NonNull AppCompatTextView highlightsTitleTextView, @NonNull View inactiveOverlay,
      @NonNull Guideline itemContentEndGuideline, @NonNull Guideline itemContentStartGuideline,
      @NonNull View leagueLogoBgView, @NonNull AppCompatImageView leagueLogoImageView,
      @NonNull LiveIndicatorView liveEventBadge, @NonNull Group logoGroup,
      @NonNull FrameLayout playerContainer, @NonNull CardView playerContainerCard,
      @NonNull ImageView posterImage, @NonNull AppCompatTextView textFirstBullet,
      @NonNull AppCompatTextView titleTextView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.eventContentBottomBarrier = eventContentBottomBarrier;
    this.eventContentBottomLine = eventContentBottomLine;
    this.extraGroup = extraGroup;
    this.extraTextView = extraTextView;
    this.highlightContentsGroup = highlightContentsGroup;
    this.highlightsRecyclerView = highlightsRecyclerView;
    this.highlightsTitleTextView = highlightsTitleTextView;
    this.inactiveOverlay = inactiveOverlay;
    this.itemContentEndGuideline = itemContentEndGuideline;
    this.itemContentStartGuideline = itemContentStartGuideline;
    this.leagueLogoBgView = leagueLogoBgView;
    this.leagueLogoImageView = leagueLogoImageView;
    this.liveEventBadge = liveEventBadge;
    this.logoGroup = logoGroup;
    this.playerContainer = playerContainer;
    this.playerContainerCard = playerContainerCard;
    this.posterImage = posterImage;
    this.textFirstBullet = textFirstBullet;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStreamlineEdpNavigationItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStreamlineEdpNavigationItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the item root. The inflater
    // still uses parent, when present, to create matching layout params.
    View root = inflater.inflate(R.layout.layout_streamline_edp_navigation_item, parent, false);
    // A true flag with a null parent ends in NullPointerException at addView; the one-argument
    // overload always passes false, so it avoids this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStreamlineEdpNavigationItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // The block exits early on the first null lookup and leaves id set to that lookup's ID.
    // Reordering the steps changes which view gets reported when several are missing, not whether
    // bind fails.
    missingId: {
      id = R.id.dateTextView;
      // Lookups search beneath the root only. A view whose ID matches but whose class is different
      // fails with ClassCastException here rather than yielding null.
      AppCompatTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.eventContentBottomBarrier;
      Barrier eventContentBottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (eventContentBottomBarrier == null) {
        break missingId;
      }

      id = R.id.eventContentBottomLine;
      View eventContentBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (eventContentBottomLine == null) {
        break missingId;
      }

      id = R.id.extraGroup;
      Group extraGroup = ViewBindings.findChildViewById(rootView, id);
      if (extraGroup == null) {
        break missingId;
      }

      id = R.id.extraTextView;
      AppCompatTextView extraTextView = ViewBindings.findChildViewById(rootView, id);
      if (extraTextView == null) {
        break missingId;
      }

      id = R.id.highlightContentsGroup;
      Group highlightContentsGroup = ViewBindings.findChildViewById(rootView, id);
      if (highlightContentsGroup == null) {
        break missingId;
      }

      id = R.id.highlightsRecyclerView;
      RecyclerView highlightsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (highlightsRecyclerView == null) {
        break missingId;
      }

      id = R.id.highlightsTitleTextView;
      AppCompatTextView highlightsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightsTitleTextView == null) {
        break missingId;
      }

      id = R.id.inactiveOverlay;
      View inactiveOverlay = ViewBindings.findChildViewById(rootView, id);
      if (inactiveOverlay == null) {
        break missingId;
      }

      id = R.id.itemContentEndGuideline;
      Guideline itemContentEndGuideline = ViewBindings.findChildViewById(rootView, id);
      if (itemContentEndGuideline == null) {
        break missingId;
      }

      id = R.id.itemContentStartGuideline;
      Guideline itemContentStartGuideline = ViewBindings.findChildViewById(rootView, id);
      if (itemContentStartGuideline == null) {
        break missingId;
      }

      // The upper-case BG spelling is kept to match the layout's ID, while the field uses Bg.
      id = R.id.leagueLogoBGView;
      View leagueLogoBgView = ViewBindings.findChildViewById(rootView, id);
      if (leagueLogoBgView == null) {
        break missingId;
      }

      id = R.id.leagueLogoImageView;
      AppCompatImageView leagueLogoImageView = ViewBindings.findChildViewById(rootView, id);
      if (leagueLogoImageView == null) {
        break missingId;
      }

      id = R.id.liveEventBadge;
      LiveIndicatorView liveEventBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveEventBadge == null) {
        break missingId;
      }

      id = R.id.logoGroup;
      Group logoGroup = ViewBindings.findChildViewById(rootView, id);
      if (logoGroup == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.playerContainerCard;
      CardView playerContainerCard = ViewBindings.findChildViewById(rootView, id);
      if (playerContainerCard == null) {
        break missingId;
      }

      id = R.id.posterImage;
      ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.textFirstBullet;
      AppCompatTextView textFirstBullet = ViewBindings.findChildViewById(rootView, id);
      if (textFirstBullet == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      AppCompatTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Casting the root happens last, so a wrongly typed root is only detected after all 20
      // children are found, and it surfaces as ClassCastException.
      return new LayoutStreamlineEdpNavigationItemBinding((ConstraintLayout) rootView,
          dateTextView, eventContentBottomBarrier, eventContentBottomLine, extraGroup, extraTextView,
          highlightContentsGroup, highlightsRecyclerView, highlightsTitleTextView, inactiveOverlay,
          itemContentEndGuideline, itemContentStartGuideline, leagueLogoBgView, leagueLogoImageView,
          liveEventBadge, logoGroup, playerContainer, playerContainerCard, posterImage,
          textFirstBullet, titleTextView);
    }
    // Uses the id left by the last lookup attempted, which is the first absent view, to build a
    // readable name of the form <package>:id/<entry>.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
