/*
 * Binds the views of the fragment_revamp_content_detail layout to typed fields so callers reach
 * them without repeated id lookups. Callers either use one of the inflate methods, which hand the
 * new view tree to bind, or call bind on a tree they already hold. bind looks up each view by id
 * beneath the root and wraps three included sub-layouts in their own binding objects. It throws as
 * soon as a required view is absent. The five views marked @Nullable are looked up but never
 * checked, so those fields may be null while every other field is set.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveIndicatorButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public final class FragmentRevampContentDetailBinding implements ViewBinding {
  /**
   * Root of the view tree, returned by getRoot. bind casts the root to ConstraintLayout once all
   * lookups succeed, so a tree with another root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton buttonRefresh;

  @NonNull
  public final ConstraintLayout clCta;

  @NonNull
  public final ConstraintLayout clCtaContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ViewPager2 contentDetailBottomTabViewPager;

  @Nullable
  public final ConstraintLayout coupangCta;

  @Nullable
  public final TextView coupangCtaAction;

  @Nullable
  public final TextView coupangCtaTextView;

  @Nullable
  public final ConstraintLayout couponCtaContainer;

  @Nullable
  public final Barrier ctaBarrier;

  /**
   * Binding for an included sub-layout, built by passing the view found under detailContainer's id
   * to LayoutRevampContentDetailBinding.bind. The sub-layout's own views are reached through this
   * object, not directly from the root.
   */
  @NonNull
  public final LayoutRevampContentDetailBinding detailContainer;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final ImageView ivNewCtaChevron;

  @NonNull
  public final ConstraintLayout layoutErrorContainer;

  @NonNull
  public final LayoutGeneralToolbarBinding layoutGeneralToolbar;

  @NonNull
  public final ImageView logoGradient;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final ShimmerLayoutContentDetailBinding shimmerContainer;

  @NonNull
  public final LiveIndicatorButton stickyWatchNowButton;

  @NonNull
  public final LinearLayout stickyWatchNowContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView topViewGradient;

  @NonNull
  public final TextView tvNewCta;

  @NonNull
  public final TextView tvNewCtaAction;

  private FragmentRevampContentDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton buttonRefresh,
      @NonNull ConstraintLayout clCta, @NonNull ConstraintLayout clCtaContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull CoordinatorLayout container,
      @NonNull ViewPager2 contentDetailBottomTabViewPager, @Nullable ConstraintLayout coupangCta,
      @Nullable TextView coupangCtaAction, @Nullable TextView coupangCtaTextView,
      @Nullable ConstraintLayout couponCtaContainer, @Nullable Barrier ctaBarrier,
      @NonNull LayoutRevampContentDetailBinding detailContainer, @NonNull ImageView imagePoster,
      @NonNull ImageView ivNewCtaChevron, @NonNull ConstraintLayout layoutErrorContainer,
      @NonNull LayoutGeneralToolbarBinding layoutGeneralToolbar, @NonNull ImageView logoGradient,
      @NonNull FrameLayout playerContainer, @NonNull ShimmerLayoutContentDetailBinding shimmerContainer,
      @NonNull LiveIndicatorButton stickyWatchNowButton,
      @NonNull LinearLayout stickyWatchNowContainer, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView textErrorMessage, @NonNull Toolbar toolbar,
      @NonNull ImageView topViewGradient, @NonNull TextView tvNewCta,
      @NonNull TextView tvNewCtaAction) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buttonRefresh = buttonRefresh;
    this.clCta = clCta;
    this.clCtaContainer = clCtaContainer;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.container = container;
    this.contentDetailBottomTabViewPager = contentDetailBottomTabViewPager;
    this.coupangCta = coupangCta;
    this.coupangCtaAction = coupangCtaAction;
    this.coupangCtaTextView = coupangCtaTextView;
    this.couponCtaContainer = couponCtaContainer;
    this.ctaBarrier = ctaBarrier;
    this.detailContainer = detailContainer;
    this.imagePoster = imagePoster;
    this.ivNewCtaChevron = ivNewCtaChevron;
    this.layoutErrorContainer = layoutErrorContainer;
    this.layoutGeneralToolbar = layoutGeneralToolbar;
    this.logoGradient = logoGradient;
    this.playerContainer = playerContainer;
    this.shimmerContainer = shimmerContainer;
    this.stickyWatchNowButton = stickyWatchNowButton;
    this.stickyWatchNowContainer = stickyWatchNowContainer;
    this.tabLayout = tabLayout;
    this.textErrorMessage = textErrorMessage;
    this.toolbar = toolbar;
    this.topViewGradient = topViewGradient;
    this.tvNewCta = tvNewCta;
    this.tvNewCtaAction = tvNewCtaAction;
  }

  /**
   * Returns the same root view that was passed to bind, not a parent of it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentRevampContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRevampContentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params
    // from parent without adding the view. Attaching is done separately by addView, so the
    // returned root is always the inflated layout and never parent.
    View root = inflater.inflate(R.layout.fragment_revamp_content_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required views are checked in the fixed order written below, so when several are missing the
   * message names the first one reached. For example, with both buttonRefresh and tabLayout
   * absent, id still holds R.id.buttonRefresh at the break, and that name is reported.
   */
  @NonNull
  public static FragmentRevampContentDetailBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that any break leaves it holding the id of the view that
      // was not found.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buttonRefresh;
      MaterialButton buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.clCta;
      ConstraintLayout clCta = ViewBindings.findChildViewById(rootView, id);
      if (clCta == null) {
        break missingId;
      }

      id = R.id.clCtaContainer;
      ConstraintLayout clCtaContainer = ViewBindings.findChildViewById(rootView, id);
      if (clCtaContainer == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The id for container comes from a library's R class rather than the app's. The lookup
      // matches whichever view in this tree carries that numeric id.
      id = com.karumi.dexter.R.id.container;
      CoordinatorLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.contentDetailBottomTabViewPager;
      ViewPager2 contentDetailBottomTabViewPager = ViewBindings.findChildViewById(rootView, id);
      if (contentDetailBottomTabViewPager == null) {
        break missingId;
      }

      // The five optional views from here to ctaBarrier are looked up without a null check. A
      // missing one is passed on as null, and id is simply overwritten by the next lookup.
      id = R.id.coupangCta;
      ConstraintLayout coupangCta = ViewBindings.findChildViewById(rootView, id);

      id = R.id.coupangCtaAction;
      TextView coupangCtaAction = ViewBindings.findChildViewById(rootView, id);

      id = R.id.coupangCtaTextView;
      TextView coupangCtaTextView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.couponCtaContainer;
      ConstraintLayout couponCtaContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ctaBarrier;
      Barrier ctaBarrier = ViewBindings.findChildViewById(rootView, id);

      id = R.id.detailContainer;
      // Included layouts are first found as a plain View and then handed to the nested binding's
      // bind. That call checks the sub-layout's own required views and can throw its own
      // missing-view error before this method finishes.
      View detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }
      LayoutRevampContentDetailBinding binding_detailContainer = LayoutRevampContentDetailBinding.bind(detailContainer);

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.ivNewCtaChevron;
      ImageView ivNewCtaChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivNewCtaChevron == null) {
        break missingId;
      }

      id = R.id.layoutErrorContainer;
      ConstraintLayout layoutErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutErrorContainer == null) {
        break missingId;
      }

      id = R.id.layoutGeneralToolbar;
      View layoutGeneralToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutGeneralToolbar == null) {
        break missingId;
      }
      // Same two-step pattern as detailContainer: the plain view must exist here, and then
      // LayoutGeneralToolbarBinding.bind checks its children.
      LayoutGeneralToolbarBinding binding_layoutGeneralToolbar = LayoutGeneralToolbarBinding.bind(layoutGeneralToolbar);

      id = R.id.logoGradient;
      ImageView logoGradient = ViewBindings.findChildViewById(rootView, id);
      if (logoGradient == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.shimmerContainer;
      View shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }
      // The shimmer sub-layout is wrapped the same way, so a missing child inside it also aborts
      // this bind.
      ShimmerLayoutContentDetailBinding binding_shimmerContainer = ShimmerLayoutContentDetailBinding.bind(shimmerContainer);

      id = R.id.stickyWatchNowButton;
      LiveIndicatorButton stickyWatchNowButton = ViewBindings.findChildViewById(rootView, id);
      if (stickyWatchNowButton == null) {
        break missingId;
      }

      id = R.id.stickyWatchNowContainer;
      LinearLayout stickyWatchNowContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickyWatchNowContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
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

      id = R.id.tvNewCta;
      TextView tvNewCta = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCta == null) {
        break missingId;
      }

      id = R.id.tvNewCtaAction;
      TextView tvNewCtaAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNewCtaAction == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. The optional views go into the
      // constructor as found, possibly null.
      return new FragmentRevampContentDetailBinding((ConstraintLayout) rootView, appBarLayout,
          buttonRefresh, clCta, clCtaContainer, collapsingToolbarLayout, container,
          contentDetailBottomTabViewPager, coupangCta, coupangCtaAction, coupangCtaTextView,
          couponCtaContainer, ctaBarrier, binding_detailContainer, imagePoster, ivNewCtaChevron,
          layoutErrorContainer, binding_layoutGeneralToolbar, logoGradient, playerContainer,
          binding_shimmerContainer, stickyWatchNowButton, stickyWatchNowContainer, tabLayout,
          textErrorMessage, toolbar, topViewGradient, tvNewCta, tvNewCtaAction);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a number. It throws Resources.NotFoundException if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is the failure signal, so a missing view shows up as an immediate
    // error during inflate or bind rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
