/*
 * Holds the views of a layout whose root is a ConstraintLayout containing one required
 * AppCompatImageView. Both inflate overloads inflate without attaching, optionally add the root to
 * a parent, then pass it to bind. bind looks up the image view and casts the root, so a binding
 * exists only when both steps succeed. The one-argument inflate leaves the root detached for the
 * caller to place.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutLeaguePillsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView leagueLogo;

  private LayoutLeaguePillsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView leagueLogo) {
    this.rootView = rootView;
    this.leagueLogo = leagueLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to resolve the root's layout attributes against,
   * and the root stays unattached.
   */
  @NonNull
  public static LayoutLeaguePillsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLeaguePillsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching is always
    // done by the explicit addView below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.layout_league_pills_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLeaguePillsItemBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.leagueLogo;
      AppCompatImageView leagueLogo = ViewBindings.findChildViewById(rootView, id);
      if (leagueLogo == null) {
        break missingId;
      }

      // The cast runs after the child lookup, so a missing image view reports its id. A root that
      // is not a ConstraintLayout throws ClassCastException instead.
      return new LayoutLeaguePillsItemBinding((ConstraintLayout) rootView, leagueLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
