/*
 * Binds a promo card layout with two PillViews, two CTA images and a banner image under a
 * ConstraintLayout root. inflate builds item_group_hero_cta and calls bind, which requires all
 * five child views and throws naming the first one missing. The root is exposed twice, through
 * getRoot() and through the public contentLayout field.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.PillView;

public final class ItemGroupHeroCtaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object getRoot() returns, because bind takes it from the root by a cast
   * instead of a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PillView firstPill;

  @NonNull
  public final ImageView imageCtaFirst;

  @NonNull
  public final ImageView imageCtaSecond;

  @NonNull
  public final ImageView promoBanner;

  @NonNull
  public final PillView secondPill;

  /**
   * firstPill comes before contentLayout here, unlike the field order, so the arguments in bind
   * must follow this signature.
   */
  private ItemGroupHeroCtaBinding(@NonNull ConstraintLayout rootView,
      @NonNull PillView firstPill, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView imageCtaFirst, @NonNull ImageView imageCtaSecond,
      @NonNull ImageView promoBanner, @NonNull PillView secondPill) {
    this.rootView = rootView;
    this.firstPill = firstPill;
    this.contentLayout = contentLayout;
    this.imageCtaFirst = imageCtaFirst;
    this.imageCtaSecond = imageCtaSecond;
    this.promoBanner = promoBanner;
    this.secondPill = secondPill;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupHeroCtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupHeroCtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_hero_cta, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupHeroCtaBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required one can be named in the exception.
    int id;
    missingId: {
      id = R.id.firstPill;
      PillView firstPill = ViewBindings.findChildViewById(rootView, id);
      if (firstPill == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root cannot be found by id and is
      // taken by a cast instead. A missing firstPill throws before this line. A root that is not a
      // ConstraintLayout throws ClassCastException here, before the remaining lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.imageCtaFirst;
      ImageView imageCtaFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageCtaFirst == null) {
        break missingId;
      }

      id = R.id.imageCtaSecond;
      ImageView imageCtaSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageCtaSecond == null) {
        break missingId;
      }

      id = R.id.promoBanner;
      ImageView promoBanner = ViewBindings.findChildViewById(rootView, id);
      if (promoBanner == null) {
        break missingId;
      }

      id = R.id.secondPill;
      PillView secondPill = ViewBindings.findChildViewById(rootView, id);
      if (secondPill == null) {
        break missingId;
      }

      return new ItemGroupHeroCtaBinding((ConstraintLayout) rootView, firstPill, contentLayout,
          imageCtaFirst, imageCtaSecond, promoBanner, secondPill);
    }
    // Example: if promoBanner is absent, id is R.id.promoBanner, and the message ends in
    // ":id/promoBanner".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
