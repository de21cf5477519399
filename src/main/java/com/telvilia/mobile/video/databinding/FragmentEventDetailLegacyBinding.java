/*
 * Wraps the inflated fragment_event_detail_legacy view tree in an object whose public final fields
 * hold each required child view, or a nested binding for an included layout, so callers reach
 * views without repeated id lookups. Both inflate overloads build the tree and pass its root to
 * bind. bind finds every child by id, builds the two nested bindings and returns a fully populated
 * instance, or throws on the first lookup that fails, so a returned binding never has a null
 * field. The root must be a MotionLayout; getRoot and the motionLayout field both expose it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.live.view.BottomRoundedTabLayout;
import com.telvilia.mobile.video.features.live.view.EventDetailActionButtonBar;
import com.telvilia.mobile.video.features.live.view.EventDetailHeaderView;
import com.telvilia.mobile.video.features.live.view.ScrollDisabledViewPager;
import com.telvilia.mobile.video.features.player.general.GeneralPlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

public final class FragmentEventDetailLegacyBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and handed out only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final MotionLayout rootLayout;

  @NonNull
  public final EventDetailActionButtonBar actionButtonBar;

  @NonNull
  public final MaterialButton buttonHidePlayer;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final Button buttonRetryFullMode;

  @NonNull
  public final MaterialButton buttonShowPlayer;

  @NonNull
  public final MaterialButtonToggleGroup debugSelectionGroup;

  @NonNull
  public final FrameLayout errorGroup;

  @NonNull
  public final FrameLayout errorGroupFullMode;

  @NonNull
  public final GeneralPlayerView generalPlayerView;

  /**
   * Holds the binding of an included layout rather than a view; bind creates it from the child
   * found under R.id.generalToolbar.
   */
  @NonNull
  public final LayoutGeneralToolbarBinding generalToolbar;

  @NonNull
  public final EventDetailHeaderView headerView;

  /**
   * Like generalToolbar, a nested binding that bind builds from the child found under
   * R.id.loadingView.
   */
  @NonNull
  public final ShimmerLayoutEventDetailBinding loadingView;

  @NonNull
  public final FrameLayout playerContainer;

  /**
   * Refers to the same object as rootLayout, because bind casts the root view itself instead of
   * searching for a child.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final BottomRoundedTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  @NonNull
  public final AppCompatTextView textErrorMessageFullMode;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ScrollDisabledViewPager viewPager;

  /**
   * Private, so instances come only from bind, which passes each argument only after finding it
   * non-null.
   */
  private FragmentEventDetailLegacyBinding(@NonNull MotionLayout rootLayout,
      @NonNull EventDetailActionButtonBar actionButtonBar, @NonNull MaterialButton buttonHidePlayer,
      @NonNull Button buttonRetry, @NonNull Button buttonRetryFullMode,
      @NonNull MaterialButton buttonShowPlayer,
      @NonNull MaterialButtonToggleGroup debugSelectionGroup, @NonNull FrameLayout errorGroup,
      @NonNull FrameLayout errorGroupFullMode, @NonNull GeneralPlayerView generalPlayerView,
      @NonNull LayoutGeneralToolbarBinding generalToolbar, @NonNull EventDetailHeaderView headerView,
      @NonNull ShimmerLayoutEventDetailBinding loadingView, @NonNull FrameLayout playerContainer,
      @NonNull MotionLayout motionLayout, @NonNull BottomRoundedTabLayout tabLayout,
      @NonNull AppCompatTextView textErrorMessage,
      @NonNull AppCompatTextView textErrorMessageFullMode, @NonNull Toolbar toolbar,
      @NonNull ScrollDisabledViewPager viewPager) {
    this.rootLayout = rootLayout;
    this.actionButtonBar = actionButtonBar;
    this.buttonHidePlayer = buttonHidePlayer;
    this.buttonRetry = buttonRetry;
    this.buttonRetryFullMode = buttonRetryFullMode;
    this.buttonShowPlayer = buttonShowPlayer;
    this.debugSelectionGroup = debugSelectionGroup;
    this.errorGroup = errorGroup;
    this.errorGroupFullMode = errorGroupFullMode;
    this.generalPlayerView = generalPlayerView;
    this.generalToolbar = generalToolbar;
    this.headerView = headerView;
    this.loadingView = loadingView;
    this.playerContainer = playerContainer;
    this.motionLayout = motionLayout;
    this.tabLayout = tabLayout;
    this.textErrorMessage = textErrorMessage;
    this.textErrorMessageFullMode = textErrorMessageFullMode;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentEventDetailLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching. The parent, if given, only supplies layout
    // params, and inflate returns the layout's own root rather than the parent. addView below does
    // the attach, so bind receives that root.
    View root = inflater.inflate(R.layout.fragment_event_detail_legacy, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView is called on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, the root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailLegacyBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A break from any failed check skips the return and lands on the shared throw below while id
    // still holds the id that failed; reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.actionButtonBar;
      // ViewBindings.findChildViewById searches the root's descendants through its children, not
      // the root itself, and returns null when nothing matches. Its result is generic, so a match
      // of another class fails with ClassCastException at this assignment instead of taking the
      // missing-id path.
      EventDetailActionButtonBar actionButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonBar == null) {
        break missingId;
      }

      id = R.id.buttonHidePlayer;
      MaterialButton buttonHidePlayer = ViewBindings.findChildViewById(rootView, id);
      if (buttonHidePlayer == null) {
        break missingId;
      }

      id = R.id.buttonRetry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.buttonRetryFullMode;
      Button buttonRetryFullMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetryFullMode == null) {
        break missingId;
      }

      id = R.id.buttonShowPlayer;
      MaterialButton buttonShowPlayer = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowPlayer == null) {
        break missingId;
      }

      id = R.id.debugSelectionGroup;
      MaterialButtonToggleGroup debugSelectionGroup = ViewBindings.findChildViewById(rootView, id);
      if (debugSelectionGroup == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      FrameLayout errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.errorGroupFullMode;
      FrameLayout errorGroupFullMode = ViewBindings.findChildViewById(rootView, id);
      if (errorGroupFullMode == null) {
        break missingId;
      }

      id = R.id.generalPlayerView;
      GeneralPlayerView generalPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (generalPlayerView == null) {
        break missingId;
      }

      id = R.id.generalToolbar;
      // The included layout's root is found as a plain View and handed to its own binding class,
      // so the field exposes that binding rather than the view.
      View generalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (generalToolbar == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so this nested bind executes even if a later child
      // turns out to be missing.
      LayoutGeneralToolbarBinding binding_generalToolbar = LayoutGeneralToolbarBinding.bind(generalToolbar);

      id = R.id.headerView;
      EventDetailHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      ShimmerLayoutEventDetailBinding binding_loadingView = ShimmerLayoutEventDetailBinding.bind(loadingView);

      id = R.id.playerContainer;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      // Not looked up, because the MotionLayout is the root itself. The cast throws
      // ClassCastException if rootView is another type, and motionLayout ends up identical to the
      // root given to the constructor.
      MotionLayout motionLayout = (MotionLayout) rootView;

      id = R.id.tabLayout;
      BottomRoundedTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.textErrorMessageFullMode;
      AppCompatTextView textErrorMessageFullMode = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessageFullMode == null) {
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

      // Argument order must match the constructor's parameter list; rootView and motionLayout are
      // the same object here.
      return new FragmentEventDetailLegacyBinding((MotionLayout) rootView, actionButtonBar,
          buttonHidePlayer, buttonRetry, buttonRetryFullMode, buttonShowPlayer, debugSelectionGroup,
          errorGroup, errorGroupFullMode, generalPlayerView, binding_generalToolbar, headerView,
          binding_loadingView, playerContainer, motionLayout, tabLayout, textErrorMessage,
          textErrorMessageFullMode, toolbar, viewPager);
    }
    // Example: if both buttonRetry and toolbar are absent, the block breaks at buttonRetry first,
    // so id holds R.id.buttonRetry and the message names only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
