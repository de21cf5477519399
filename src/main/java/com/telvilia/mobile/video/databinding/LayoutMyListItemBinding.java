/*
 * Binds the views of the list item layout to typed fields, so callers reach the badge, poster
 * card, poster image, divider and two text views without repeated lookups. Either inflate method
 * builds the view tree from R.layout.layout_my_list_item and passes it to bind. bind finds each of
 * the six child views by ID and throws if any one is absent. bind can also be called directly on a
 * tree inflated elsewhere.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.MultiPosterBadgeView;

public final class LayoutMyListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultiPosterBadgeView badge;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final AppCompatTextView textSubtitle;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Private, so instances come only from bind, which has already checked each reference passed
   * here for null.
   */
  private LayoutMyListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultiPosterBadgeView badge, @NonNull CardView cardPoster, @NonNull View divider,
      @NonNull ImageView imagePoster, @NonNull AppCompatTextView textSubtitle,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.badge = badge;
    this.cardPoster = cardPoster;
    this.divider = divider;
    this.imagePoster = imagePoster;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the inflated root rather
    // than the parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.layout_my_list_item, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyListItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing required view and reports its ID.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the absent
    // view. The first miss in this order wins: with both text views absent, the message names
    // textSubtitle.
    missingId: {
      id = R.id.badge;
      MultiPosterBadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.cardPoster;
      CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.textSubtitle;
      AppCompatTextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Assumes the given root is a ConstraintLayout; any other view type throws
      // ClassCastException here, after all six lookups succeed.
      return new LayoutMyListItemBinding((ConstraintLayout) rootView, badge, cardPoster, divider,
          imagePoster, textSubtitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
