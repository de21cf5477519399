/*
 * Binds a rail group made of a ConstraintLayout root holding two ViewStub placeholders, one for a
 * collection and one for a feed header. The inflate overloads build the view from
 * layout_common_rail_group and call bind, which finds both stubs in order and throws if either is
 * absent.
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

public final class LayoutCommonRailGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ViewStub replaces itself in the hierarchy when inflated, so this field keeps pointing at the
   * stub object rather than at the view it produced.
   */
  @NonNull
  public final ViewStub collectionStub;

  @NonNull
  public final ViewStub viewFeedHeaderStub;

  private LayoutCommonRailGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub collectionStub, @NonNull ViewStub viewFeedHeaderStub) {
    this.rootView = rootView;
    this.collectionStub = collectionStub;
    this.viewFeedHeaderStub = viewFeedHeaderStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonRailGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonRailGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_common_rail_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonRailGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // bind has to run while both stubs are still in the tree: once a stub has been inflated it
      // is removed from its parent, and this lookup finds nothing unless the inflated view reuses
      // the same id.
      id = R.id.collectionViewStub;
      ViewStub collectionStub = ViewBindings.findChildViewById(rootView, id);
      if (collectionStub == null) {
        break missingId;
      }

      // Field and id names differ here: viewFeedHeaderStub is filled from viewFeedHeader, and
      // collectionStub above from collectionViewStub.
      id = R.id.viewFeedHeader;
      ViewStub viewFeedHeaderStub = ViewBindings.findChildViewById(rootView, id);
      if (viewFeedHeaderStub == null) {
        break missingId;
      }

      return new LayoutCommonRailGroupBinding((ConstraintLayout) rootView, collectionStub,
          viewFeedHeaderStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
