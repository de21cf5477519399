/*
 * Gives typed access to the activity_room_creation layout: a back control, two continue buttons, a
 * start button, a guideline, a toolbar, a SwipeDisabledViewPager and an included top action bar.
 * All of these sit under a CoordinatorLayout root that is also exposed as container. Both inflate
 * overloads inflate the layout and end in bind, which looks the children up by ID in a fixed
 * order, wraps the included bar in a TopActionBarBinding, and returns an immutable holder. The
 * lookup order decides which ID an error names.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.SwipeDisabledViewPager;

public final class ActivityRoomCreationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView backButton;

  /**
   * Same object as the root view, set by a cast in bind rather than by an ID lookup.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final Button continueButtonBig;

  @NonNull
  public final Button continueButtonSmall;

  @NonNull
  public final Guideline guidelineButtonGroupTop;

  @NonNull
  public final Button startButton;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding for the included bar, not its view; the bar's own views are reached through
   * it.
   */
  @NonNull
  public final TopActionBarBinding topActionBar;

  @NonNull
  public final SwipeDisabledViewPager viewPager;

  private ActivityRoomCreationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView backButton, @NonNull CoordinatorLayout container,
      @NonNull Button continueButtonBig, @NonNull Button continueButtonSmall,
      @NonNull Guideline guidelineButtonGroupTop, @NonNull Button startButton,
      @NonNull Toolbar toolbar, @NonNull TopActionBarBinding topActionBar,
      @NonNull SwipeDisabledViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.container = container;
    this.continueButtonBig = continueButtonBig;
    this.continueButtonSmall = continueButtonSmall;
    this.guidelineButtonGroupTop = guidelineButtonGroupTop;
    this.startButton = startButton;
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
  public static ActivityRoomCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater, so the parent only shapes layout
    // params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_room_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomCreationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatTextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Cast after backButton is found, so a root that is not a CoordinatorLayout throws
      // ClassCastException only if backButton exists; otherwise the NullPointerException for
      // backButton comes first.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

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

      id = R.id.guidelineButtonGroupTop;
      Guideline guidelineButtonGroupTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineButtonGroupTop == null) {
        break missingId;
      }

      id = R.id.startButton;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_action_bar;
      // Fetched as a plain View so TopActionBarBinding.bind can build the nested binding from it;
      // that call runs before viewPager is looked up.
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

      id = R.id.viewPager;
      SwipeDisabledViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityRoomCreationBinding((CoordinatorLayout) rootView, backButton, container,
          continueButtonBig, continueButtonSmall, guidelineButtonGroupTop, startButton, toolbar,
          binding_topActionBar, viewPager);
    }
    // Lookups stop at the first null: with both continueButtonSmall and viewPager missing, id is
    // R.id.continueButtonSmall and only that view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
