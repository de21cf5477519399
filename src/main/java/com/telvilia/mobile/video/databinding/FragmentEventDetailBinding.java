/*
 * Binds the fragment_event_detail layout, whose root is a MotionLayout holding player views, two
 * control views, two error frames, a tab layout with a pager, a header and a loading placeholder.
 * The inflate overloads create the view tree and hand it to bind. bind resolves twenty-six
 * children in a fixed order, binds two included layouts through their own binding classes, and
 * only then calls the private constructor. Any child that cannot be found stops the process with a
 * NullPointerException naming that id, so a constructed binding never holds a null field.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.couplayplayer.view.CpPlayerView;
import com.telvilia.couplayplayer.view.control.CpPlayerControlView;
import com.telvilia.couplayplayer.view.drawer.CpPlayerDrawerContainerLayout;
import com.telvilia.couplayplayer.view.drawer.CpPlayerDrawerView;
import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.live.view.BottomRoundedTabLayout;
import com.telvilia.mobile.video.features.live.view.EventDetailActionButtonBar;
import com.telvilia.mobile.video.features.live.view.EventDetailHeaderView;
import com.telvilia.mobile.video.features.live.view.ScrollDisabledViewPager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Provides access to all views in layout file:
 * <ul>
 * <li>{@code fragment_event_detail.xml}
 * </ul>
 */
public final class FragmentEventDetailBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which the ViewBinding interface requires to return the
   * layout's top view.
   */
  @NonNull
  private final MotionLayout root;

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

  /**
   * Typed only as View, so anything beyond View's own methods needs a cast by the caller.
   */
  @NonNull
  public final View cpBottomSheetDim;

  @NonNull
  public final CpPlayerDrawerContainerLayout cpPlayerContainer;

  @NonNull
  public final CpPlayerControlView cpPlayerControlView;

  /**
   * A distinct child of the same class as cpPlayerControlView, found under its own id, so the two
   * fields never refer to the same view.
   */
  @NonNull
  public final CpPlayerControlView cpPlayerControlViewFull;

  @NonNull
  public final CpPlayerDrawerView cpPlayerDrawerView;

  @NonNull
  public final CpPlayerView cpPlayerView;

  @NonNull
  public final MaterialButtonToggleGroup debugSelectionGroup;

  /**
   * Here this is a FrameLayout, unlike the same-named fields in the other bindings, so it is a
   * container that can hold children.
   */
  @NonNull
  public final FrameLayout errorGroup;

  @NonNull
  public final FrameLayout errorGroupFullMode;

  /**
   * Nested binding for the included toolbar layout; the toolbar's views are reached through that
   * binding's fields.
   */
  @NonNull
  public final LayoutLiveToolbarBinding generalToolbar;

  @NonNull
  public final EventDetailHeaderView headerView;

  /**
   * Nested binding for the included loading layout; its root view is not stored separately in this
   * class.
   */
  @NonNull
  public final ShimmerLayoutEventDetailBinding loadingView;

  @NonNull
  public final FrameLayout playerOverlayContainer;

  @NonNull
  public final AppCompatImageView playerOverlayPlayIconView;

  @NonNull
  public final AppCompatTextView playerOverlayTextView;

  @NonNull
  public final View playerPlaceHolder;

  @NonNull
  public final AppCompatImageView posterImageView;

  /**
   * Holds the same instance as root, taken from the cast in bind; it is not a separate child found
   * by id.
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
  public final ScrollDisabledViewPager viewPager;

  /**
   * Takes the root plus the twenty-six resolved children; only bind calls it, after every lookup
   * has passed, so no argument is null.
   */
  private FragmentEventDetailBinding(@NonNull MotionLayout root,
      @NonNull EventDetailActionButtonBar actionButtonBar,
      @NonNull MaterialButton buttonHidePlayer, @NonNull Button buttonRetry,
      @NonNull Button buttonRetryFullMode, @NonNull MaterialButton buttonShowPlayer,
      @NonNull View cpBottomSheetDim, @NonNull CpPlayerDrawerContainerLayout cpPlayerContainer,
      @NonNull CpPlayerControlView cpPlayerControlView,
      @NonNull CpPlayerControlView cpPlayerControlViewFull,
      @NonNull CpPlayerDrawerView cpPlayerDrawerView, @NonNull CpPlayerView cpPlayerView,
      @NonNull MaterialButtonToggleGroup debugSelectionGroup, @NonNull FrameLayout errorGroup,
      @NonNull FrameLayout errorGroupFullMode, @NonNull LayoutLiveToolbarBinding generalToolbar,
      @NonNull EventDetailHeaderView headerView, @NonNull ShimmerLayoutEventDetailBinding loadingView,
      @NonNull FrameLayout playerOverlayContainer,
      @NonNull AppCompatImageView playerOverlayPlayIconView,
      @NonNull AppCompatTextView playerOverlayTextView, @NonNull View playerPlaceHolder,
      @NonNull AppCompatImageView posterImageView,
      @NonNull MotionLayout motionLayout, @NonNull BottomRoundedTabLayout tabLayout,
      @NonNull AppCompatTextView textErrorMessage, @NonNull AppCompatTextView textErrorMessageFullMode,
      @NonNull ScrollDisabledViewPager viewPager) {
    this.root = root;
    this.actionButtonBar = actionButtonBar;
    this.buttonHidePlayer = buttonHidePlayer;
    this.buttonRetry = buttonRetry;
    this.buttonRetryFullMode = buttonRetryFullMode;
    this.buttonShowPlayer = buttonShowPlayer;
    this.cpBottomSheetDim = cpBottomSheetDim;
    this.cpPlayerContainer = cpPlayerContainer;
    this.cpPlayerControlView = cpPlayerControlView;
    this.cpPlayerControlViewFull = cpPlayerControlViewFull;
    this.cpPlayerDrawerView = cpPlayerDrawerView;
    this.cpPlayerView = cpPlayerView;
    this.debugSelectionGroup = debugSelectionGroup;
    this.errorGroup = errorGroup;
    this.errorGroupFullMode = errorGroupFullMode;
    this.generalToolbar = generalToolbar;
    this.headerView = headerView;
    this.loadingView = loadingView;
    this.playerOverlayContainer = playerOverlayContainer;
    this.playerOverlayPlayIconView = playerOverlayPlayIconView;
    this.playerOverlayTextView = playerOverlayTextView;
    this.playerPlaceHolder = playerPlaceHolder;
    this.posterImageView = posterImageView;
    this.motionLayout = motionLayout;
    this.tabLayout = tabLayout;
    this.textErrorMessage = textErrorMessage;
    this.textErrorMessageFullMode = textErrorMessageFullMode;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent-less form: the tree is built detached, and no container receives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the inflated root; the optional
    // addView below does the attaching instead.
    View root = inflater.inflate(R.layout.fragment_event_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.actionButtonBar;
      // A null result means no view under rootView has this id, and the break skips every
      // remaining lookup straight to the throw.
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

      id = R.id.cpBottomSheetDim;
      View cpBottomSheetDim = ViewBindings.findChildViewById(rootView, id);
      if (cpBottomSheetDim == null) {
        break missingId;
      }

      id = R.id.cpPlayerContainer;
      CpPlayerDrawerContainerLayout cpPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerContainer == null) {
        break missingId;
      }

      id = R.id.cpPlayerControlView;
      CpPlayerControlView cpPlayerControlView = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerControlView == null) {
        break missingId;
      }

      id = R.id.cpPlayerControlViewFull;
      CpPlayerControlView cpPlayerControlViewFull = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerControlViewFull == null) {
        break missingId;
      }

      id = R.id.cpPlayerDrawerView;
      CpPlayerDrawerView cpPlayerDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerDrawerView == null) {
        break missingId;
      }

      id = R.id.cpPlayerView;
      CpPlayerView cpPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (cpPlayerView == null) {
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

      id = R.id.generalToolbar;
      // Looked up as a plain View because only the included layout's binding is kept, not this raw
      // view.
      View generalToolbar = ViewBindings.findChildViewById(rootView, id);
      if (generalToolbar == null) {
        break missingId;
      }
      // Binding the included layout now means anything its bind throws ends this method before
      // headerView and later ids are checked.
      LayoutLiveToolbarBinding binding_generalToolbar = LayoutLiveToolbarBinding.bind(generalToolbar);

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

      id = R.id.playerOverlayContainer;
      FrameLayout playerOverlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayContainer == null) {
        break missingId;
      }

      id = R.id.playerOverlayPlayIconView;
      AppCompatImageView playerOverlayPlayIconView = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayPlayIconView == null) {
        break missingId;
      }

      id = R.id.playerOverlayTextView;
      AppCompatTextView playerOverlayTextView = ViewBindings.findChildViewById(rootView, id);
      if (playerOverlayTextView == null) {
        break missingId;
      }

      id = R.id.playerPlaceHolder;
      View playerPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (playerPlaceHolder == null) {
        break missingId;
      }

      id = R.id.posterImageView;
      AppCompatImageView posterImageView = ViewBindings.findChildViewById(rootView, id);
      if (posterImageView == null) {
        break missingId;
      }

      // The cast happens between the posterImageView and tabLayout lookups, so a root that is not
      // a MotionLayout throws ClassCastException before the last four ids are checked, with no
      // missing id reported.
      MotionLayout motionLayout2 = (MotionLayout) rootView;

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

      id = R.id.viewPager;
      ScrollDisabledViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; the root argument and motionLayout2
      // are the same object cast twice.
      return new FragmentEventDetailBinding((MotionLayout) rootView, actionButtonBar, buttonHidePlayer,
          buttonRetry, buttonRetryFullMode, buttonShowPlayer, cpBottomSheetDim, cpPlayerContainer,
          cpPlayerControlView, cpPlayerControlViewFull, cpPlayerDrawerView, cpPlayerView,
          debugSelectionGroup, errorGroup, errorGroupFullMode, binding_generalToolbar, headerView,
          binding_loadingView, playerOverlayContainer, playerOverlayPlayIconView,
          playerOverlayTextView, playerPlaceHolder, posterImageView, motionLayout2, tabLayout,
          textErrorMessage, textErrorMessageFullMode, viewPager);
    }
    // For example, if every view up to errorGroup is present but errorGroupFullMode is absent, id
    // still holds R.id.errorGroupFullMode, and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
