/*
 * Binds a navigation menu item layout: a ConstraintLayout root with a label, a logo, newIcon, an
 * underline view and two barriers. inflate loads the layout and passes its root to bind. bind
 * checks the six children in order and throws on the first missing one; otherwise every field is
 * set once and stays non-null.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutNavMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatImageView logo;

  /**
   * The barriers are required just like the visible views, so bind fails if the layout drops
   * either one, even though ConstraintLayout barriers draw nothing.
   */
  @NonNull
  public final Barrier menuBarrierEnd;

  @NonNull
  public final Barrier menuBarrierStart;

  @NonNull
  public final AppCompatImageView newIcon;

  /**
   * Typed as plain View, so bind accepts any view class found under R.id.underline.
   */
  @NonNull
  public final View underline;

  private LayoutNavMenuBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView label, @NonNull AppCompatImageView logo,
      @NonNull Barrier menuBarrierEnd, @NonNull Barrier menuBarrierStart,
      @NonNull AppCompatImageView newIcon, @NonNull View underline) {
    this.rootLayout = rootLayout;
    this.label = label;
    this.logo = logo;
    this.menuBarrierEnd = menuBarrierEnd;
    this.menuBarrierStart = menuBarrierStart;
    this.newIcon = newIcon;
    this.underline = underline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutNavMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and not attached, so the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNavMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; addView
    // then attaches it only when requested.
    View root = inflater.inflate(R.layout.layout_nav_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNavMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // Lookups run label, logo, menuBarrierEnd, menuBarrierStart, newIcon, underline, and id holds
    // the current one. If label, logo and menuBarrierEnd resolve but menuBarrierStart does not,
    // the thrown message names menuBarrierStart.
    missingId: {
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.menuBarrierEnd;
      Barrier menuBarrierEnd = ViewBindings.findChildViewById(rootView, id);
      if (menuBarrierEnd == null) {
        break missingId;
      }

      id = R.id.menuBarrierStart;
      Barrier menuBarrierStart = ViewBindings.findChildViewById(rootView, id);
      if (menuBarrierStart == null) {
        break missingId;
      }

      id = R.id.newIcon;
      AppCompatImageView newIcon = ViewBindings.findChildViewById(rootView, id);
      if (newIcon == null) {
        break missingId;
      }

      id = R.id.underline;
      View underline = ViewBindings.findChildViewById(rootView, id);
      if (underline == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new LayoutNavMenuBinding((ConstraintLayout) rootView, label, logo, menuBarrierEnd,
          menuBarrierStart, newIcon, underline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
