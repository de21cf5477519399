/*
 * Binds the activity_onboarding_v2 layout, a CoordinatorLayout root that also serves as
 * contentLayout. It holds a toolbar, an included top action bar, a swipe-disabled view pager with
 * a stepper page indicator, back, skip and two continue buttons, a push-notification option block,
 * a loading container, a fragment container and constraint helpers. bind resolves twenty child IDs
 * one by one and wraps the included bar in its own TopActionBarBinding. It builds one immutable
 * object only after every lookup succeeds, and the first missing ID ends the process with a
 * NullPointerException naming it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.StepperView;
import com.telvilia.mobile.video.commons.views.SwipeDisabledViewPager;

public final class ActivityOnboardingV2Binding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView backButton;

  /**
   * A constraint helper rather than a visible view; it is still required, so removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Barrier bottomViewGroupBarrier;

  @NonNull
  public final View buttonGroupBackground;

  /**
   * Same object as rootView, since the root itself carries this ID; no separate child exists.
   */
  @NonNull
  public final CoordinatorLayout contentLayout;

  @NonNull
  public final Button continueButtonBig;

  @NonNull
  public final Button continueButtonSmall;

  @NonNull
  public final FrameLayout fragmentContainerView;

  /**
   * Like the barrier, a layout helper that must still be present for bind to succeed.
   */
  @NonNull
  public final Guideline guidelineButtonGroupTop;

  @NonNull
  public final ConstraintLayout loadingContainer;

  @NonNull
  public final View notifOptionAnchorView;

  /**
   * Typed as plain View, so only View methods such as click listeners are available without a
   * cast.
   */
  @NonNull
  public final View notifOptionButton;

  @NonNull
  public final ImageView notifOptionButtonIcon;

  @NonNull
  public final AppCompatTextView notifOptionLabel;

  @NonNull
  public final AppCompatTextView notifOptionText;

  @NonNull
  public final StepperView pageIndicator;

  @NonNull
  public final View pushNotifOptionBackground;

  @NonNull
  public final ConstraintLayout pushNotifOptionContainer;

  @NonNull
  public final AppCompatTextView skipButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Not a view but a nested binding created from the view found under R.id.top_action_bar, so the
   * included layout is reached through it.
   */
  @NonNull
  public final TopActionBarBinding topActionBar;

  @NonNull
  public final SwipeDisabledViewPager viewPager;

  /**
   * Private; only bind calls it, after every lookup has found its view.
   */
  private ActivityOnboardingV2Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView backButton, @NonNull Barrier bottomViewGroupBarrier,
      @NonNull View buttonGroupBackground, @NonNull CoordinatorLayout contentLayout,
      @NonNull Button continueButtonBig, @NonNull Button continueButtonSmall,
      @NonNull FrameLayout fragmentContainerView, @NonNull Guideline guidelineButtonGroupTop,
      @NonNull ConstraintLayout loadingContainer, @NonNull View notifOptionAnchorView,
      @NonNull View notifOptionButton, @NonNull ImageView notifOptionButtonIcon,
      @NonNull AppCompatTextView notifOptionLabel, @NonNull AppCompatTextView notifOptionText,
      @NonNull StepperView pageIndicator, @NonNull View pushNotifOptionBackground,
      @NonNull ConstraintLayout pushNotifOptionContainer, @NonNull AppCompatTextView skipButton,
      @NonNull Toolbar toolbar, @NonNull TopActionBarBinding topActionBar,
      @NonNull SwipeDisabledViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bottomViewGroupBarrier = bottomViewGroupBarrier;
    this.buttonGroupBackground = buttonGroupBackground;
    this.contentLayout = contentLayout;
    this.continueButtonBig = continueButtonBig;
    this.continueButtonSmall = continueButtonSmall;
    this.fragmentContainerView = fragmentContainerView;
    this.guidelineButtonGroupTop = guidelineButtonGroupTop;
    this.loadingContainer = loadingContainer;
    this.notifOptionAnchorView = notifOptionAnchorView;
    this.notifOptionButton = notifOptionButton;
    this.notifOptionButtonIcon = notifOptionButtonIcon;
    this.notifOptionLabel = notifOptionLabel;
    this.notifOptionText = notifOptionText;
    this.pageIndicator = pageIndicator;
    this.pushNotifOptionBackground = pushNotifOptionBackground;
    this.pushNotifOptionContainer = pushNotifOptionContainer;
    this.skipButton = skipButton;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's own layout parameters are not applied and nothing is attached;
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; with attachToParent true the root is added
    // here, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup and breaks out on null, so the code after this block
    // knows which ID was missing. Lookups run in the listed order and the first gap wins, even if
    // later views are missing too.
    missingId: {
      id = R.id.backButton;
      AppCompatTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.bottomViewGroupBarrier;
      Barrier bottomViewGroupBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewGroupBarrier == null) {
        break missingId;
      }

      id = R.id.buttonGroupBackground;
      View buttonGroupBackground = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroupBackground == null) {
        break missingId;
      }

      // The content layout is the root itself, so it is cast rather than searched for and cannot
      // trigger a break; a root that is not a CoordinatorLayout throws ClassCastException here,
      // before the remaining lookups run.
      CoordinatorLayout contentLayout = (CoordinatorLayout) rootView;

      id = R.id.continueButtonBig;
      Button continueButtonBig = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonBig == null) {
        break missingId;
      }

      id = R.id.continueButtonSmall;
      Button continueButtonSmall = ViewBindings.findChildViewById(rootView, id);
      if (continueButtonSmall == null) {
        break missingId;
      }

      id = R.id.fragmentContainerView;
      FrameLayout fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.guidelineButtonGroupTop;
      Guideline guidelineButtonGroupTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtonGroupTop == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      ConstraintLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.notifOptionAnchorView;
      View notifOptionAnchorView = ViewBindings.findChildViewById(rootView, id);
      if (notifOptionAnchorView == null) {
        break missingId;
      }

      id = R.id.notifOptionButton;
      View notifOptionButton = ViewBindings.findChildViewById(rootView, id);
      if (notifOptionButton == null) {
        break missingId;
      }

      id = R.id.notifOptionButtonIcon;
      ImageView notifOptionButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifOptionButtonIcon == null) {
        break missingId;
      }

      id = R.id.notifOptionLabel;
      AppCompatTextView notifOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (notifOptionLabel == null) {
        break missingId;
      }

      id = R.id.notifOptionText;
      AppCompatTextView notifOptionText = ViewBindings.findChildViewById(rootView, id);
      if (notifOptionText == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      StepperView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.pushNotifOptionBackground;
      View pushNotifOptionBackground = ViewBindings.findChildViewById(rootView, id);
      if (pushNotifOptionBackground == null) {
        break missingId;
      }

      id = R.id.pushNotifOptionContainer;
      ConstraintLayout pushNotifOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (pushNotifOptionContainer == null) {
        break missingId;
      }

      id = R.id.skipButton;
      AppCompatTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The included layout is first found as a plain View under its include ID, which uses an
      // underscore name unlike the other IDs.
      id = R.id.top_action_bar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      // Wraps the found view in its own binding; an exception from this nested call cannot reach
      // the missing-ID message below and leaves bind as it is.
      TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

      id = R.id.viewPager;
      SwipeDisabledViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw View, for topActionBar; argument order must match
      // the constructor parameters exactly, because several share the same type and a swap would
      // still compile.
      return new ActivityOnboardingV2Binding((CoordinatorLayout) rootView, backButton,
          bottomViewGroupBarrier, buttonGroupBackground, contentLayout, continueButtonBig,
          continueButtonSmall, fragmentContainerView, guidelineButtonGroupTop, loadingContainer,
          notifOptionAnchorView, notifOptionButton, notifOptionButtonIcon, notifOptionLabel,
          notifOptionText, pageIndicator, pushNotifOptionBackground, pushNotifOptionContainer,
          skipButton, toolbar, binding_topActionBar, viewPager);
    }
    // Reached only by a break, with id holding the last ID assigned, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
