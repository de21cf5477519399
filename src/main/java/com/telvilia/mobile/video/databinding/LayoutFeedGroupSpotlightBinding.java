/*
 * Binds the layout_feed_group_spotlight layout, whose ConstraintLayout root contains three
 * ViewStubs: listSpotlightCollection, viewExtraButton and viewPagerIndicator. The inflate methods
 * create the view tree and delegate to bind. bind checks the three ids in turn and returns a
 * binding only if every stub exists. If one is absent, it throws with that stub's resource name.
 * The binding keeps references to the stubs, so inflating them is left to the caller.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutFeedGroupSpotlightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub listSpotlightCollection;

  @NonNull
  public final ViewStub viewExtraButton;

  @NonNull
  public final ViewStub viewPagerIndicator;

  private LayoutFeedGroupSpotlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub listSpotlightCollection, @NonNull ViewStub viewExtraButton,
      @NonNull ViewStub viewPagerIndicator) {
    this.rootView = rootView;
    this.listSpotlightCollection = listSpotlightCollection;
    this.viewExtraButton = viewExtraButton;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedGroupSpotlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedGroupSpotlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent for layout params, but attach is always false here. Attaching
    // to the parent is decided by the following check and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_feed_group_spotlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedGroupSpotlightBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // The ids are checked in order: list, extra button, pager indicator. For example, if
    // listSpotlightCollection is found but viewExtraButton is missing, id equals
    // R.id.viewExtraButton at the break, and the message names it even if viewPagerIndicator is
    // also missing.
    missingId: {
      id = R.id.listSpotlightCollection;
      ViewStub listSpotlightCollection = ViewBindings.findChildViewById(rootView, id);
      if (listSpotlightCollection == null) {
        break missingId;
      }

      id = R.id.viewExtraButton;
      ViewStub viewExtraButton = ViewBindings.findChildViewById(rootView, id);
      if (viewExtraButton == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      ViewStub viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, which throws ClassCastException if bind is given a
      // different view type.
      return new LayoutFeedGroupSpotlightBinding((ConstraintLayout) rootView,
          listSpotlightCollection, viewExtraButton, viewPagerIndicator);
    }
    // This is reached only by a break, with id holding the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
