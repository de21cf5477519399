/*
 * Holds typed references to the league detail screen, whose root is a MotionLayout, with a header
 * area, background and logo images, a follow button, a toolbar, tabs, a view pager and error views
 * with a retry button. The inflate overloads inflate fragment_league_detail and end in bind, which
 * resolves the children by id in a fixed order. The generalToolbar child is wrapped in its own
 * nested binding, and the root itself is exposed a second time as layoutRoot.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.view.ReminderMyListButton;
import com.telvilia.mobile.video.features.live.view.ScrollDisabledViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLeagueDetailBinding implements ViewBinding {
  /**
   * The MotionLayout root returned by getRoot; layoutRoot holds this same object.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ReminderMyListButton buttonFollow;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ConstraintLayout errorGroup;

  /**
   * A nested binding rather than a raw view, so the toolbar layout's own children are reached
   * through generalToolbar.
   */
  @NonNull
  public final LayoutGeneralToolbarBinding generalToolbar;

  @NonNull
  public final ConstraintLayout headerArea;

  @NonNull
  public final AppCompatImageView leagueBackgroundImage;

  @NonNull
  public final AppCompatImageView logoContainerView;

  /**
   * Same instance as rootView, set by a cast in bind rather than by a child lookup.
   */
  @NonNull
  public final MotionLayout layoutRoot;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScrollDisabledViewPager viewPager;

  private FragmentLeagueDetailBinding(@NonNull MotionLayout rootView,
      @NonNull ReminderMyListButton buttonFollow, @NonNull Button buttonRetry,
      @NonNull ConstraintLayout errorGroup, @NonNull LayoutGeneralToolbarBinding generalToolbar,
      @NonNull ConstraintLayout headerArea, @NonNull AppCompatImageView leagueBackgroundImage,
      @NonNull AppCompatImageView logoContainerView, @NonNull MotionLayout layoutRoot,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView textErrorMessage,
      @NonNull Toolbar toolbar, @NonNull ScrollDisabledViewPager viewPager) {
    this.rootView = rootView;
    this.buttonFollow = buttonFollow;
    this.buttonRetry = buttonRetry;
    this.errorGroup = errorGroup;
    this.generalToolbar = generalToolbar;
    this.headerArea = headerArea;
    this.leagueBackgroundImage = leagueBackgroundImage;
    this.logoContainerView = logoContainerView;
    this.layoutRoot = layoutRoot;
    this.tabLayout = tabLayout;
    this.textErrorMessage = textErrorMessage;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeagueDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeagueDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only supplies layout params; the addView below does any
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_league_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeagueDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // id is set before each search, so when a break leaves the block id holds the first missing
    // view; if buttonRetry is absent, for instance, the exception names buttonRetry even if later
    // views are also missing.
    missingId: {
      id = R.id.buttonFollow;
      ReminderMyListButton buttonFollow = ViewBindings.findChildViewById(rootView, id);
      if (buttonFollow == null) {
        break missingId;
      }

      id = R.id.buttonRetry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      ConstraintLayout errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.generalToolbar;
      // Found as a plain View because typed access goes through the nested
      // LayoutGeneralToolbarBinding built on the next line.
      View generalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (generalToolbar == null) {
        break missingId;
      }
      // The nested bind runs on the toolbar view before the remaining lookups; anything it throws
      // leaves this method directly instead of going through the missingId message.
      LayoutGeneralToolbarBinding binding_generalToolbar = LayoutGeneralToolbarBinding.bind(generalToolbar);

      id = R.id.headerArea;
      ConstraintLayout headerArea = ViewBindings.findChildViewById(rootView, id);
      if (headerArea == null) {
        break missingId;
      }

      id = R.id.leagueBackgroundImage;
      AppCompatImageView leagueBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (leagueBackgroundImage == null) {
        break missingId;
      }

      id = R.id.logoContainerView;
      AppCompatImageView logoContainerView = ViewBindings.findChildViewById(rootView, id);
      if (logoContainerView == null) {
        break missingId;
      }

      // The root is the layoutRoot view itself, so it is cast here instead of being searched for
      // among its children; a root that is not a MotionLayout throws ClassCastException.
      MotionLayout layoutRoot = (MotionLayout) rootView;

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

      id = R.id.viewPager;
      ScrollDisabledViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutRoot.
      return new FragmentLeagueDetailBinding((MotionLayout) rootView, buttonFollow, buttonRetry,
          errorGroup, binding_generalToolbar, headerArea, leagueBackgroundImage, logoContainerView,
          layoutRoot, tabLayout, textErrorMessage, toolbar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
