/*
 * Binds a ConstraintLayout root and one ViewStub placeholder from a layout resource. inflate
 * creates the hierarchy, adds it to a parent only when asked, and passes the root to bind. bind
 * requires the stub and otherwise throws a NullPointerException carrying the stub's resource name.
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

public final class LayoutFeedGroupPromotionRailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the ViewStub itself; once inflated, the stub leaves the hierarchy, so the view it
   * stands for comes from its inflate call, not from this field.
   */
  @NonNull
  public final ViewStub backgroundImage;

  private LayoutFeedGroupPromotionRailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub backgroundImage) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedGroupPromotionRailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedGroupPromotionRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_feed_group_promotion_rail, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedGroupPromotionRailBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.backgroundImage;
      ViewStub backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root throws
      // ClassCastException even though the stub was found.
      return new LayoutFeedGroupPromotionRailBinding((ConstraintLayout) rootView, backgroundImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
