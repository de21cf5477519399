/*
 * Binds the views of the channel page layout into one object, so callers reach each view through a
 * typed final field instead of repeating id lookups. Callers get an instance from one of the
 * inflate methods, which inflate the layout and pass its root to bind, or they call bind directly
 * on a root that is already inflated. bind resolves every required view by id in a fixed order and
 * fails on the first one it cannot find. Only after every lookup succeeds does it build the object
 * through the private constructor. Once built, the object holds no mutable state, and getRoot
 * returns the same root that was bound.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveIndicatorButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Implements ViewBinding, whose only required method is getRoot; every child view is exposed as a
 * public final field, set once in the constructor and never reassigned.
 */
public final class FragmentChannelPageBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed ConstraintLayout because bind casts the root
   * to that class before constructing, so a root of any other class never produces an instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout bottomCtaContainer;

  @NonNull
  public final LinearLayout canceledBadge;

  @NonNull
  public final TextView canceledBadgeText;

  /**
   * Fields ending in TypeB form a parallel set beside the unsuffixed ones (badge, titles, icon,
   * subscription texts). This class binds both sets and never chooses between them, so both must
   * exist in the layout for bind to succeed.
   */
  @NonNull
  public final TextView canceledBadgeTextTypeB;

  @NonNull
  public final LinearLayout canceledBadgeTypeB;

  @NonNull
  public final ImageView channelBackgroundImageView;

  /**
   * Typed as the app's own LiveIndicatorButton. If the view under this id were another class, the
   * assignment in bind would throw a ClassCastException instead of the missing-view exception,
   * because the lookup's result is cast to the declared type.
   */
  @NonNull
  public final LiveIndicatorButton channelCTALiveIndicatorButtonBottom;

  @NonNull
  public final TextView channelContentAmountTextViewTypeB;

  @NonNull
  public final LiveIndicatorButton channelCtaLiveIndicatorButton;

  @NonNull
  public final LiveIndicatorButton channelCtaLiveIndicatorButtonTypeB;

  @NonNull
  public final ImageView channelIconImageView;

  @NonNull
  public final ImageView channelIconImageViewTypeB;

  @NonNull
  public final TextView channelInfoSubscriptionTitleTextView;

  @NonNull
  public final TextView channelInfoSubscriptionTitleTextViewToolbar;

  @NonNull
  public final TextView channelInfoSubscriptionTitleTextViewTypeB;

  @NonNull
  public final ImageView channelPageHeaderShadow;

  @NonNull
  public final LiveIndicatorButton channelStickCtaLiveIndicatorButtonTypeB;

  @NonNull
  public final TextView channelTitleTextView;

  @NonNull
  public final TextView channelTitleTextViewTypeB;

  @NonNull
  public final ImageView channelToolBarIconImageView;

  @NonNull
  public final TextView channelTrendingInfoTextView;

  @NonNull
  public final ConstraintLayout clFeedError;

  @NonNull
  public final LinearLayout clSubscriptionInfoTypeB;

  @NonNull
  public final ConstraintLayout clToolBarContent;

  /**
   * Looked up with an id constant taken from a different R class than the other fields use; see
   * the lookup in bind.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final ConstraintLayout headerContainerTypeB;

  /**
   * Holds a nested binding object rather than a view; its own fields give access to the views
   * inside the header shimmer container.
   */
  @NonNull
  public final ShimmerLayoutChannelPageHeaderBinding headerShimmer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView shareImageView;

  @NonNull
  public final ConstraintLayout stickHeaderContainerTypeB;

  /**
   * A Barrier is a ConstraintLayout helper view, but bind looks it up the same way as drawn views,
   * so it is required just like they are.
   */
  @NonNull
  public final Barrier subscriptionInfoBarrier;

  @NonNull
  public final LinearLayout subscriptionInfoContainer;

  @NonNull
  public final TextView subscriptionInfoHeaderTextView;

  @NonNull
  public final TextView subscriptionInfoHeaderTextViewTypeB;

  @NonNull
  public final TextView subscriptionInfoPricePlanTextView;

  @NonNull
  public final TextView subscriptionInfoPricePlanTextViewTypeB;

  @NonNull
  public final TextView subscriptionInfoTextView;

  @NonNull
  public final TextView subscriptionInfoTextViewTypeB;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarCollapsingLayout;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final TextView tvStickSubTitleTypeB;

  @NonNull
  public final TextView tvStickTitleTypeB;

  /**
   * Typed as plain View, so only View methods are available through this field without a cast.
   */
  @NonNull
  public final View vDivider;

  @NonNull
  public final ImageView watermarkImageViewTypeB;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * lookup returned non-null. Arguments are matched by position, and many neighbours share a type
   * such as TextView or ImageView. Swapping two entries here or in the call in bind still compiles
   * but silently binds the wrong views, so both lists must keep the same order as the fields.
   */
  private FragmentChannelPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout bottomCtaContainer,
      @NonNull LinearLayout canceledBadge, @NonNull TextView canceledBadgeText,
      @NonNull TextView canceledBadgeTextTypeB, @NonNull LinearLayout canceledBadgeTypeB,
      @NonNull ImageView channelBackgroundImageView,
      @NonNull LiveIndicatorButton channelCTALiveIndicatorButtonBottom,
      @NonNull TextView channelContentAmountTextViewTypeB,
      @NonNull LiveIndicatorButton channelCtaLiveIndicatorButton,
      @NonNull LiveIndicatorButton channelCtaLiveIndicatorButtonTypeB,
      @NonNull ImageView channelIconImageView, @NonNull ImageView channelIconImageViewTypeB,
      @NonNull TextView channelInfoSubscriptionTitleTextView,
      @NonNull TextView channelInfoSubscriptionTitleTextViewToolbar,
      @NonNull TextView channelInfoSubscriptionTitleTextViewTypeB,
      @NonNull ImageView channelPageHeaderShadow,
      @NonNull LiveIndicatorButton channelStickCtaLiveIndicatorButtonTypeB,
      @NonNull TextView channelTitleTextView, @NonNull TextView channelTitleTextViewTypeB,
      @NonNull ImageView channelToolBarIconImageView,
      @NonNull TextView channelTrendingInfoTextView, @NonNull ConstraintLayout clFeedError,
      @NonNull LinearLayout clSubscriptionInfoTypeB, @NonNull ConstraintLayout clToolBarContent,
      @NonNull CoordinatorLayout container, @NonNull ConstraintLayout headerContainer,
      @NonNull ConstraintLayout headerContainerTypeB,
      @NonNull ShimmerLayoutChannelPageHeaderBinding headerShimmer, @NonNull ImageView ivBack,
      @NonNull RecyclerView recyclerView, @NonNull ImageView shareImageView,
      @NonNull ConstraintLayout stickHeaderContainerTypeB,
      @NonNull Barrier subscriptionInfoBarrier, @NonNull LinearLayout subscriptionInfoContainer,
      @NonNull TextView subscriptionInfoHeaderTextView,
      @NonNull TextView subscriptionInfoHeaderTextViewTypeB,
      @NonNull TextView subscriptionInfoPricePlanTextView,
      @NonNull TextView subscriptionInfoPricePlanTextViewTypeB,
      @NonNull TextView subscriptionInfoTextView, @NonNull TextView subscriptionInfoTextViewTypeB,
      @NonNull ConstraintLayout toolbar,
      @NonNull CollapsingToolbarLayout toolbarCollapsingLayout,
      @NonNull TextView tvErrorMessage, @NonNull TextView tvReload,
      @NonNull TextView tvStickSubTitleTypeB, @NonNull TextView tvStickTitleTypeB,
      @NonNull View vDivider, @NonNull ImageView watermarkImageViewTypeB) {
    // Only references are stored, so the binding and the view tree share the same view objects;
    // any change made through a field is a change to the displayed view.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomCtaContainer = bottomCtaContainer;
    this.canceledBadge = canceledBadge;
    this.canceledBadgeText = canceledBadgeText;
    this.canceledBadgeTextTypeB = canceledBadgeTextTypeB;
    this.canceledBadgeTypeB = canceledBadgeTypeB;
    this.channelBackgroundImageView = channelBackgroundImageView;
    this.channelCTALiveIndicatorButtonBottom = channelCTALiveIndicatorButtonBottom;
    this.channelContentAmountTextViewTypeB = channelContentAmountTextViewTypeB;
    this.channelCtaLiveIndicatorButton = channelCtaLiveIndicatorButton;
    this.channelCtaLiveIndicatorButtonTypeB = channelCtaLiveIndicatorButtonTypeB;
    this.channelIconImageView = channelIconImageView;
    this.channelIconImageViewTypeB = channelIconImageViewTypeB;
    this.channelInfoSubscriptionTitleTextView = channelInfoSubscriptionTitleTextView;
    this.channelInfoSubscriptionTitleTextViewToolbar = channelInfoSubscriptionTitleTextViewToolbar;
    this.channelInfoSubscriptionTitleTextViewTypeB = channelInfoSubscriptionTitleTextViewTypeB;
    this.channelPageHeaderShadow = channelPageHeaderShadow;
    this.channelStickCtaLiveIndicatorButtonTypeB = channelStickCtaLiveIndicatorButtonTypeB;
    this.channelTitleTextView = channelTitleTextView;
    this.channelTitleTextViewTypeB = channelTitleTextViewTypeB;
    this.channelToolBarIconImageView = channelToolBarIconImageView;
    this.channelTrendingInfoTextView = channelTrendingInfoTextView;
    this.clFeedError = clFeedError;
    this.clSubscriptionInfoTypeB = clSubscriptionInfoTypeB;
    this.clToolBarContent = clToolBarContent;
    this.container = container;
    this.headerContainer = headerContainer;
    this.headerContainerTypeB = headerContainerTypeB;
    this.headerShimmer = headerShimmer;
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.shareImageView = shareImageView;
    this.stickHeaderContainerTypeB = stickHeaderContainerTypeB;
    this.subscriptionInfoBarrier = subscriptionInfoBarrier;
    this.subscriptionInfoContainer = subscriptionInfoContainer;
    this.subscriptionInfoHeaderTextView = subscriptionInfoHeaderTextView;
    this.subscriptionInfoHeaderTextViewTypeB = subscriptionInfoHeaderTextViewTypeB;
    this.subscriptionInfoPricePlanTextView = subscriptionInfoPricePlanTextView;
    this.subscriptionInfoPricePlanTextViewTypeB = subscriptionInfoPricePlanTextViewTypeB;
    this.subscriptionInfoTextView = subscriptionInfoTextView;
    this.subscriptionInfoTextViewTypeB = subscriptionInfoTextViewTypeB;
    this.toolbar = toolbar;
    this.toolbarCollapsingLayout = toolbarCollapsingLayout;
    this.tvErrorMessage = tvErrorMessage;
    this.tvReload = tvReload;
    this.tvStickSubTitleTypeB = tvStickSubTitleTypeB;
    this.tvStickTitleTypeB = tvStickTitleTypeB;
    this.vDivider = vDivider;
    this.watermarkImageViewTypeB = watermarkImageViewTypeB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that was passed to bind; no lookup is repeated. For the inflate paths this
    // is the top view of the inflated layout.
    return rootView;
  }

  /**
   * Calls the three-argument form with a null parent and no attaching, so the returned root has no
   * parent and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentChannelPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChannelPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the inflater can
    // build layout params for the root from it; attaching, when requested, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.fragment_channel_page, parent, false);
    // When attachToParent is true, parent must be non-null: with a null parent the addView call
    // below throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a required view is missing, bind throws while the root is
    // already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentChannelPageBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it keeps the last id tried after a break; the code
    // after the block reads it to name the missing view.
    int id;
    // Each lookup below sets id first, then breaks out of this block on null. The first missing
    // view in this fixed order ends the search, and later ids are never checked. Example: if
    // appBarLayout is found but bottomCtaContainer is not, id still holds R.id.bottomCtaContainer
    // when control leaves the block, and that is the name reported.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById searches the views below rootView and returns null when none carries
      // this id. Its generic return type is cast to the declared local type, which is where a view
      // of the wrong class would fail.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      // The same null-check-and-break pattern repeats for every required view; each view in this
      // list is mandatory, and none is optional.
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottomCtaContainer;
      ConstraintLayout bottomCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomCtaContainer == null) {
        break missingId;
      }

      id = R.id.canceledBadge;
      LinearLayout canceledBadge = ViewBindings.findChildViewById(rootView, id);
      if (canceledBadge == null) {
        break missingId;
      }

      id = R.id.canceledBadgeText;
      TextView canceledBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (canceledBadgeText == null) {
        break missingId;
      }

      id = R.id.canceledBadgeTextTypeB;
      TextView canceledBadgeTextTypeB = ViewBindings.findChildViewById(rootView, id);
      if (canceledBadgeTextTypeB == null) {
        break missingId;
      }

      id = R.id.canceledBadgeTypeB;
      LinearLayout canceledBadgeTypeB = ViewBindings.findChildViewById(rootView, id);
      if (canceledBadgeTypeB == null) {
        break missingId;
      }

      id = R.id.channelBackgroundImageView;
      ImageView channelBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (channelBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.channelCTALiveIndicatorButtonBottom;
      // A lookup for the custom LiveIndicatorButton class follows the same rules as the platform
      // views: null means absent, and a wrong class fails at the cast.
      LiveIndicatorButton channelCTALiveIndicatorButtonBottom = ViewBindings.findChildViewById(rootView, id);
      if (channelCTALiveIndicatorButtonBottom == null) {
        break missingId;
      }

      id = R.id.channelContentAmountTextViewTypeB;
      TextView channelContentAmountTextViewTypeB = ViewBindings.findChildViewById(rootView, id);
      if (channelContentAmountTextViewTypeB == null) {
        break missingId;
      }

      id = R.id.channelCtaLiveIndicatorButton;
      LiveIndicatorButton channelCtaLiveIndicatorButton = ViewBindings.findChildViewById(rootView, id);
      if (channelCtaLiveIndicatorButton == null) {
        break missingId;
      }

      id = R.id.channelCtaLiveIndicatorButtonTypeB;
      LiveIndicatorButton channelCtaLiveIndicatorButtonTypeB = ViewBindings.findChildViewById(rootView, id);
      if (channelCtaLiveIndicatorButtonTypeB == null) {
        break missingId;
      }

      id = R.id.channelIconImageView;
      ImageView channelIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (channelIconImageView == null) {
        break missingId;
      }

      id = R.id.channelIconImageViewTypeB;
      ImageView channelIconImageViewTypeB = ViewBindings.findChildViewById(rootView, id);
      if (channelIconImageViewTypeB == null) {
        break missingId;
      }

      id = R.id.channelInfoSubscriptionTitleTextView;
      TextView channelInfoSubscriptionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelInfoSubscriptionTitleTextView == null) {
        break missingId;
      }

      id = R.id.channelInfoSubscriptionTitleTextViewToolbar;
      TextView channelInfoSubscriptionTitleTextViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (channelInfoSubscriptionTitleTextViewToolbar == null) {
        break missingId;
      }

      id = R.id.channelInfoSubscriptionTitleTextViewTypeB;
      TextView channelInfoSubscriptionTitleTextViewTypeB = ViewBindings.findChildViewById(rootView, id);
      if (channelInfoSubscriptionTitleTextViewTypeB == null) {
        break missingId;
      }

      id = R.id.channelPageHeaderShadow;
      ImageView channelPageHeaderShadow = ViewBindings.findChildViewById(rootView, id);
      if (channelPageHeaderShadow == null) {
        break missingId;
      }

      id = R.id.channelStickCtaLiveIndicatorButtonTypeB;
      LiveIndicatorButton channelStickCtaLiveIndicatorButtonTypeB = ViewBindings.findChildViewById(rootView, id);
      if (channelStickCtaLiveIndicatorButtonTypeB == null) {
        break missingId;
      }

      id = R.id.channelTitleTextView;
      TextView channelTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelTitleTextView == null) {
        break missingId;
      }

      id = R.id.channelTitleTextViewTypeB;
      TextView channelTitleTextViewTypeB = ViewBindings.findChildViewById(rootView, id);
      if (channelTitleTextViewTypeB == null) {
        break missingId;
      }

      id = R.id.channelToolBarIconImageView;
      ImageView channelToolBarIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (channelToolBarIconImageView == null) {
        break missingId;
      }

      id = R.id.channelTrendingInfoTextView;
      TextView channelTrendingInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (channelTrendingInfoTextView == null) {
        break missingId;
      }

      id = R.id.clFeedError;
      ConstraintLayout clFeedError = ViewBindings.findChildViewById(rootView, id);
      if (clFeedError == null) {
        break missingId;
      }

      id = R.id.clSubscriptionInfoTypeB;
      LinearLayout clSubscriptionInfoTypeB = ViewBindings.findChildViewById(rootView, id);
      if (clSubscriptionInfoTypeB == null) {
        break missingId;
      }

      id = R.id.clToolBarContent;
      ConstraintLayout clToolBarContent = ViewBindings.findChildViewById(rootView, id);
      if (clToolBarContent == null) {
        break missingId;
      }

      // This one id constant comes from a different R class than every other lookup. The search
      // still compares this integer against the view ids under rootView, so the layout must carry
      // a view whose id equals this constant.
      id = com.karumi.dexter.R.id.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.headerContainerTypeB;
      ConstraintLayout headerContainerTypeB = ViewBindings.findChildViewById(rootView, id);
      if (headerContainerTypeB == null) {
        break missingId;
      }

      // The shimmer header is found first as a plain View, with the same missing-id handling as
      // the other lookups, before it is wrapped.
      id = R.id.headerShimmerContainer;
      View headerShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerShimmerContainer == null) {
        break missingId;
      }
      // The found container is handed to the nested binding's bind instead of being stored
      // directly. The field therefore holds a binding object whose own fields reach the views
      // inside this container.
      ShimmerLayoutChannelPageHeaderBinding headerShimmer = ShimmerLayoutChannelPageHeaderBinding.bind(headerShimmerContainer);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.shareImageView;
      ImageView shareImageView = ViewBindings.findChildViewById(rootView, id);
      if (shareImageView == null) {
        break missingId;
      }

      id = R.id.stickHeaderContainerTypeB;
      ConstraintLayout stickHeaderContainerTypeB = ViewBindings.findChildViewById(rootView, id);
      if (stickHeaderContainerTypeB == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoBarrier;
      // A Barrier is a View subclass, so the same lookup finds it; removing it from the layout
      // makes bind throw like any other missing view.
      Barrier subscriptionInfoBarrier = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoBarrier == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoContainer;
      LinearLayout subscriptionInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoContainer == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoHeaderTextView;
      TextView subscriptionInfoHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoHeaderTextView == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoHeaderTextViewTypeB;
      TextView subscriptionInfoHeaderTextViewTypeB = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoHeaderTextViewTypeB == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoPricePlanTextView;
      TextView subscriptionInfoPricePlanTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoPricePlanTextView == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoPricePlanTextViewTypeB;
      TextView subscriptionInfoPricePlanTextViewTypeB = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoPricePlanTextViewTypeB == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoTextView;
      TextView subscriptionInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoTextView == null) {
        break missingId;
      }

      id = R.id.subscriptionInfoTextViewTypeB;
      TextView subscriptionInfoTextViewTypeB = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionInfoTextViewTypeB == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The layout's toolbar is looked up as a ConstraintLayout. The cast from the lookup requires
      // the view with this id to be that class or a subclass.
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarCollapsingLayout;
      CollapsingToolbarLayout toolbarCollapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCollapsingLayout == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvReload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      id = R.id.tvStickSubTitleTypeB;
      TextView tvStickSubTitleTypeB = ViewBindings.findChildViewById(rootView, id);
      if (tvStickSubTitleTypeB == null) {
        break missingId;
      }

      id = R.id.tvStickTitleTypeB;
      TextView tvStickTitleTypeB = ViewBindings.findChildViewById(rootView, id);
      if (tvStickTitleTypeB == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // Typed as plain View, so any view class with this id satisfies the lookup and no
      // class-mismatch failure can occur here.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Last lookup in the chain. Reaching the construction below means all lookups found their
      // views.
      id = R.id.watermarkImageViewTypeB;
      ImageView watermarkImageViewTypeB = ViewBindings.findChildViewById(rootView, id);
      if (watermarkImageViewTypeB == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child lookup has passed. A
      // root of another class with all children present therefore fails with a ClassCastException,
      // not the missing-view exception.
      return new FragmentChannelPageBinding((ConstraintLayout) rootView, appBarLayout,
          bottomCtaContainer, canceledBadge, canceledBadgeText, canceledBadgeTextTypeB,
          canceledBadgeTypeB, channelBackgroundImageView, channelCTALiveIndicatorButtonBottom,
          channelContentAmountTextViewTypeB, channelCtaLiveIndicatorButton,
          channelCtaLiveIndicatorButtonTypeB, channelIconImageView, channelIconImageViewTypeB,
          channelInfoSubscriptionTitleTextView, channelInfoSubscriptionTitleTextViewToolbar,
          channelInfoSubscriptionTitleTextViewTypeB, channelPageHeaderShadow,
          channelStickCtaLiveIndicatorButtonTypeB, channelTitleTextView, channelTitleTextViewTypeB,
          channelToolBarIconImageView, channelTrendingInfoTextView, clFeedError,
          clSubscriptionInfoTypeB, clToolBarContent, container, headerContainer,
          headerContainerTypeB, headerShimmer, ivBack, recyclerView, shareImageView,
          stickHeaderContainerTypeB, subscriptionInfoBarrier, subscriptionInfoContainer,
          subscriptionInfoHeaderTextView, subscriptionInfoHeaderTextViewTypeB,
          subscriptionInfoPricePlanTextView, subscriptionInfoPricePlanTextViewTypeB,
          subscriptionInfoTextView, subscriptionInfoTextViewTypeB, toolbar,
          toolbarCollapsingLayout, tvErrorMessage, tvReload, tvStickSubTitleTypeB,
          tvStickTitleTypeB, vDivider, watermarkImageViewTypeB);
    }
    // Reached only through a break, so id holds the first id whose view was not found.
    // getResourceName turns that integer into its full resource name, in the package:type/entry
    // form, for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message names the one missing view. Callers of bind
    // and both inflate methods get no partially built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
