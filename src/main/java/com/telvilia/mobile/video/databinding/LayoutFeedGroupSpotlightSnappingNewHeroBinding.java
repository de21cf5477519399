/*
 * Binds the layout_feed_group_spotlight_snapping_new_hero layout: a ConstraintLayout root with the
 * ViewStubs listSpotlightCollection and viewExtraButton. Both inflate paths build the view tree
 * and pass its root to bind. bind verifies each stub by id before constructing the binding. A
 * missing stub stops binding with a NullPointerException that names it, so a returned binding
 * never carries null fields. Inflating the stubs into real views is left to whoever holds the
 * binding.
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

public final class LayoutFeedGroupSpotlightSnappingNewHeroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewStub listSpotlightCollection;

  @NonNull
  public final ViewStub viewExtraButton;

  private LayoutFeedGroupSpotlightSnappingNewHeroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub listSpotlightCollection, @NonNull ViewStub viewExtraButton) {
    this.rootView = rootView;
    this.listSpotlightCollection = listSpotlightCollection;
    this.viewExtraButton = viewExtraButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedGroupSpotlightSnappingNewHeroBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload gives no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedGroupSpotlightSnappingNewHeroBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is hardcoded to false, and the explicit addView below decides attachment instead.
    // Passing attachToParent true with a null parent would fail at that call.
    View root = inflater.inflate(R.layout.layout_feed_group_spotlight_snapping_new_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedGroupSpotlightSnappingNewHeroBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in order, and id always holds the current target. If viewExtraButton alone is
    // missing, id is R.id.viewExtraButton when control leaves the block.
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

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new LayoutFeedGroupSpotlightSnappingNewHeroBinding((ConstraintLayout) rootView,
          listSpotlightCollection, viewExtraButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
