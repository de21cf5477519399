/*
 * Binds the views of the exclusive poster card for a layout whose children are inflated directly
 * into a parent supplied by the caller. inflate adds those children to the parent and then calls
 * bind with the parent itself. As a result, getRoot returns that parent rather than a new view.
 * bind finds each of ten required views by id below the root, in declaration order, and throws on
 * the first one that is missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.MultiPosterBadgeView;

public final class LayoutPosterExclusiveBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MultiPosterBadgeView badge;

  @NonNull
  public final ImageView bgBottomGradient;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final ConstraintLayout contentInfoLayout;

  @NonNull
  public final ConstraintLayout exclusiveCardChildrenContainer;

  @NonNull
  public final LinearLayout expBadge;

  @NonNull
  public final LinearLayout imageBadgesContainer;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final ImageView imageTitle;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutPosterExclusiveBinding(@NonNull View rootView, @NonNull MultiPosterBadgeView badge,
      @NonNull ImageView bgBottomGradient, @NonNull CardView cardPoster,
      @NonNull ConstraintLayout contentInfoLayout,
      @NonNull ConstraintLayout exclusiveCardChildrenContainer, @NonNull LinearLayout expBadge,
      @NonNull LinearLayout imageBadgesContainer, @NonNull ImageView imagePoster,
      @NonNull ImageView imageTitle, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.badge = badge;
    this.bgBottomGradient = bgBottomGradient;
    this.cardPoster = cardPoster;
    this.contentInfoLayout = contentInfoLayout;
    this.exclusiveCardChildrenContainer = exclusiveCardChildrenContainer;
    this.expBadge = expBadge;
    this.imageBadgesContainer = imageBadgesContainer;
    this.imagePoster = imagePoster;
    this.imageTitle = imageTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPosterExclusiveBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check runs even though the parameter is annotated @NonNull, because the annotation does
    // not stop a null at runtime. It fails with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent. Its return value is not
    // used, because bind is called on parent directly.
    inflater.inflate(R.layout.layout_poster_exclusive, parent);
    // Lookups search everything below parent, including any views that were already there before
    // this inflate.
    return bind(parent);
  }

  @NonNull
  public static LayoutPosterExclusiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Every one of these ten lookups must succeed. For example, a layout without imageTitle
      // passes the first eight checks and then throws naming imageTitle, and textTitle is never
      // checked.
      id = R.id.badge;
      MultiPosterBadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.bgBottomGradient;
      ImageView bgBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bgBottomGradient == null) {
        break missingId;
      }

      id = R.id.cardPoster;
      CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.contentInfoLayout;
      ConstraintLayout contentInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentInfoLayout == null) {
        break missingId;
      }

      id = R.id.exclusiveCardChildrenContainer;
      ConstraintLayout exclusiveCardChildrenContainer = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveCardChildrenContainer == null) {
        break missingId;
      }

      id = R.id.expBadge;
      LinearLayout expBadge = ViewBindings.findChildViewById(rootView, id);
      if (expBadge == null) {
        break missingId;
      }

      id = R.id.imageBadgesContainer;
      LinearLayout imageBadgesContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageBadgesContainer == null) {
        break missingId;
      }

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.imageTitle;
      ImageView imageTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type is accepted as the root, unlike
      // bindings whose root must be a ConstraintLayout.
      return new LayoutPosterExclusiveBinding(rootView, badge, bgBottomGradient, cardPoster,
          contentInfoLayout, exclusiveCardChildrenContainer, expBadge, imageBadgesContainer,
          imagePoster, imageTitle, textTitle);
    }
    // Reached only through a break, and id holds the last id tried, which is the missing one. The
    // id must exist in rootView's resources for its name to be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
