/*
 * Gives typed, one-time access to the id-bearing views of the live detail layout so callers never
 * search the tree themselves. Either inflate overload builds the tree from
 * R.layout.fragment_live_detail and passes its root to bind. bind resolves each child by id, wraps
 * the four included sub-layouts in their own binding objects, and hands everything to the private
 * constructor. All fields are final and set once, so an instance always matches exactly one
 * inflated tree. If a required view is absent, bind throws instead of returning a partial binding.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;
import com.telvilia.mobile.video.commons.views.PlayNestedScrollView;
import com.google.android.material.tabs.TabLayout;

/**
 * Instances can only be obtained through bind, directly or via an inflate overload, because the
 * constructor is private.
 */
public final class FragmentLiveDetailBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot. bind casts the given view to
   * ConstraintLayout, so a tree with another root type fails with ClassCastException before any
   * lookup result is used.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier bannerBarrier;

  @NonNull
  public final Barrier barrierInfo;

  @NonNull
  public final Button buttonWatchNow;

  /**
   * This is the same object as rootView. bind assigns it by casting the root rather than
   * searching, because ViewBindings.findChildViewById looks only among the root's children and
   * their descendants, never at the root itself.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * This is the binding of an included sub-layout rather than a plain View. Its inner views are
   * reached through its own fields, and its root is the view found under R.id.generalToolbar.
   */
  @NonNull
  public final LayoutGeneralToolbarBinding generalToolbar;

  @NonNull
  public final RecyclerView highlightList;

  @NonNull
  public final AppCompatImageView imageHorizontalCta;

  @NonNull
  public final ImageView imagePoster;

  /**
   * Like generalToolbar, this is a nested binding; the same holds for layoutCtaHero and
   * shimmerContainer.
   */
  @NonNull
  public final IncludeEventDetailActionBinding includeActionContainer;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ItemGroupHeroCtaBinding layoutCtaHero;

  @NonNull
  public final AppCompatImageView liveAdBannerImage;

  @NonNull
  public final CardView liveAdBannerImageContainer;

  @NonNull
  public final LiveIndicatorView liveStatus;

  @NonNull
  public final PlayNestedScrollView scrollContainerView;

  @NonNull
  public final ShimmerLayoutContentDetailBinding shimmerContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textInfo;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView topViewGradient;

  @NonNull
  public final ImageView viewGradient;

  private FragmentLiveDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier bannerBarrier, @NonNull Barrier barrierInfo, @NonNull Button buttonWatchNow,
      @NonNull ConstraintLayout layout, @NonNull LayoutGeneralToolbarBinding generalToolbar,
      @NonNull RecyclerView highlightList, @NonNull AppCompatImageView imageHorizontalCta,
      @NonNull ImageView imagePoster, @NonNull IncludeEventDetailActionBinding includeActionContainer,
      @NonNull LinearLayout infoContainer, @NonNull ItemGroupHeroCtaBinding layoutCtaHero,
      @NonNull AppCompatImageView liveAdBannerImage, @NonNull CardView liveAdBannerImageContainer,
      @NonNull LiveIndicatorView liveStatus, @NonNull PlayNestedScrollView scrollContainerView,
      @NonNull ShimmerLayoutContentDetailBinding shimmerContainer, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textInfo,
      @NonNull AppCompatTextView textTitle, @NonNull Toolbar toolbar,
      @NonNull ImageView topViewGradient, @NonNull ImageView viewGradient) {
    this.rootView = rootView;
    this.bannerBarrier = bannerBarrier;
    this.barrierInfo = barrierInfo;
    this.buttonWatchNow = buttonWatchNow;
    this.layout = layout;
    this.generalToolbar = generalToolbar;
    this.highlightList = highlightList;
    this.imageHorizontalCta = imageHorizontalCta;
    this.imagePoster = imagePoster;
    this.includeActionContainer = includeActionContainer;
    this.infoContainer = infoContainer;
    this.layoutCtaHero = layoutCtaHero;
    this.liveAdBannerImage = liveAdBannerImage;
    this.liveAdBannerImageContainer = liveAdBannerImageContainer;
    this.liveStatus = liveStatus;
    this.scrollContainerView = scrollContainerView;
    this.shimmerContainer = shimmerContainer;
    this.tabLayout = tabLayout;
    this.textDescription = textDescription;
    this.textInfo = textInfo;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    this.topViewGradient = topViewGradient;
    this.viewGradient = viewGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to generate layout params for, so the
    // root's layout size attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new root rather than the parent,
    // while the parent still supplies layout params. Attaching is then done by addView, which
    // requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Reaching the return at the end of this block means every lookup succeeded. A break skips
    // that return and falls through to the exception, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.bannerBarrier;
      Barrier bannerBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bannerBarrier == null) {
        break missingId;
      }

      id = R.id.barrierInfo;
      Barrier barrierInfo = ViewBindings.findChildViewById(rootView, id);
      if (barrierInfo == null) {
        break missingId;
      }

      id = R.id.buttonWatchNow;
      Button buttonWatchNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonWatchNow == null) {
        break missingId;
      }

      // The root is taken by cast, not looked up; see the layout field.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.generalToolbar;
      View generalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (generalToolbar == null) {
        break missingId;
      }
      // The nested bind checks that sub-layout's own children and can throw its own missing-view
      // exception. That exception would name an id inside the included layout rather than one
      // listed here.
      LayoutGeneralToolbarBinding binding_generalToolbar = LayoutGeneralToolbarBinding.bind(generalToolbar);

      id = R.id.highlightList;
      RecyclerView highlightList = ViewBindings.findChildViewById(rootView, id);
      if (highlightList == null) {
        break missingId;
      }

      id = R.id.imageHorizontalCta;
      AppCompatImageView imageHorizontalCta = ViewBindings.findChildViewById(rootView, id);
      if (imageHorizontalCta == null) {
        break missingId;
      }

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.includeActionContainer;
      View includeActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (includeActionContainer == null) {
        break missingId;
      }
      IncludeEventDetailActionBinding binding_includeActionContainer = IncludeEventDetailActionBinding.bind(includeActionContainer);

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.layoutCtaHero;
      View layoutCtaHero = ViewBindings.findChildViewById(rootView, id);
      if (layoutCtaHero == null) {
        break missingId;
      }
      ItemGroupHeroCtaBinding binding_layoutCtaHero = ItemGroupHeroCtaBinding.bind(layoutCtaHero);

      id = R.id.liveAdBannerImage;
      AppCompatImageView liveAdBannerImage = ViewBindings.findChildViewById(rootView, id);
      if (liveAdBannerImage == null) {
        break missingId;
      }

      id = R.id.liveAdBannerImageContainer;
      CardView liveAdBannerImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveAdBannerImageContainer == null) {
        break missingId;
      }

      id = R.id.liveStatus;
      LiveIndicatorView liveStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.scrollContainerView;
      PlayNestedScrollView scrollContainerView = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainerView == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      View shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }
      ShimmerLayoutContentDetailBinding binding_shimmerContainer = ShimmerLayoutContentDetailBinding.bind(shimmerContainer);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textDescription;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textInfo;
      AppCompatTextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topViewGradient;
      ImageView topViewGradient = ViewBindings.findChildViewById(rootView, id);
      if (topViewGradient == null) {
        break missingId;
      }

      id = R.id.viewGradient;
      ImageView viewGradient = ViewBindings.findChildViewById(rootView, id);
      if (viewGradient == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts refer to the same object, so the layout
      // field and getRoot return identical views.
      return new FragmentLiveDetailBinding((ConstraintLayout) rootView, bannerBarrier, barrierInfo,
          buttonWatchNow, layout, binding_generalToolbar, highlightList, imageHorizontalCta,
          imagePoster, binding_includeActionContainer, infoContainer, binding_layoutCtaHero,
          liveAdBannerImage, liveAdBannerImageContainer, liveStatus, scrollContainerView,
          binding_shimmerContainer, tabLayout, textDescription, textInfo, textTitle, toolbar,
          topViewGradient, viewGradient);
    }
    // getResourceName turns the integer id into its full "package:type/entry" name for the
    // message. Because lookups run in the fixed order above, only the first missing view is
    // reported. For example, if both textTitle and toolbar are absent, the message names
    // textTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
