/*
 * Binds the rating and metadata layout, rooted at a ConstraintLayout, to typed fields for eleven
 * child views including a Barrier. inflate builds the layout with or without a parent and hands
 * its root to bind. bind resolves every child by id, each one required, and casts the root to
 * ConstraintLayout only after all of them are found. The first id not found, in field order,
 * aborts binding with a NullPointerException naming it, so the holder is either complete or never
 * created.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutRatingAndMetadataBinding implements ViewBinding {
  /**
   * Is the same object that was passed to bind, cast to ConstraintLayout when the holder is built.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier extends View through ConstraintHelper, so it is looked up by id like the text views
   * and must exist in the layout.
   */
  @NonNull
  public final Barrier barrierThird;

  @NonNull
  public final AppCompatTextView firstTextView;

  @NonNull
  public final ImageView iconStar;

  @NonNull
  public final AppCompatTextView secondTextView;

  @NonNull
  public final AppCompatTextView textFirstBullet;

  @NonNull
  public final AppCompatTextView textRating;

  @NonNull
  public final AppCompatTextView textRatingCount;

  @NonNull
  public final AppCompatTextView textSecondBullet;

  @NonNull
  public final AppCompatTextView textThirdBullet;

  @NonNull
  public final AppCompatTextView thirdAgeBadgeView;

  @NonNull
  public final AppCompatTextView thirdTextView;

  private LayoutRatingAndMetadataBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierThird, @NonNull AppCompatTextView firstTextView,
      @NonNull ImageView iconStar, @NonNull AppCompatTextView secondTextView,
      @NonNull AppCompatTextView textFirstBullet, @NonNull AppCompatTextView textRating,
      @NonNull AppCompatTextView textRatingCount, @NonNull AppCompatTextView textSecondBullet,
      @NonNull AppCompatTextView textThirdBullet, @NonNull AppCompatTextView thirdAgeBadgeView,
      @NonNull AppCompatTextView thirdTextView) {
    this.rootView = rootView;
    this.barrierThird = barrierThird;
    this.firstTextView = firstTextView;
    this.iconStar = iconStar;
    this.secondTextView = secondTextView;
    this.textFirstBullet = textFirstBullet;
    this.textRating = textRating;
    this.textRatingCount = textRatingCount;
    this.textSecondBullet = textSecondBullet;
    this.textThirdBullet = textThirdBullet;
    this.thirdAgeBadgeView = thirdAgeBadgeView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRatingAndMetadataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingAndMetadataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root's layout params are generated from it. Attaching is done
    // separately so that root stays the layout's own ConstraintLayout.
    View root = inflater.inflate(R.layout.layout_rating_and_metadata, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingAndMetadataBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.barrierThird;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant has this id.
      Barrier barrierThird = ViewBindings.findChildViewById(rootView, id);
      if (barrierThird == null) {
        // Lookups run in field order and the first miss ends the block. For example, with
        // barrierThird and firstTextView found but iconStar absent, the message ends in
        // id/iconStar.
        break missingId;
      }

      id = R.id.firstTextView;
      AppCompatTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.iconStar;
      ImageView iconStar = ViewBindings.findChildViewById(rootView, id);
      if (iconStar == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      AppCompatTextView secondTextView = ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.textFirstBullet;
      AppCompatTextView textFirstBullet = ViewBindings.findChildViewById(rootView, id);
      if (textFirstBullet == null) {
        break missingId;
      }

      id = R.id.textRating;
      AppCompatTextView textRating = ViewBindings.findChildViewById(rootView, id);
      if (textRating == null) {
        break missingId;
      }

      id = R.id.textRatingCount;
      AppCompatTextView textRatingCount = ViewBindings.findChildViewById(rootView, id);
      if (textRatingCount == null) {
        break missingId;
      }

      id = R.id.textSecondBullet;
      AppCompatTextView textSecondBullet = ViewBindings.findChildViewById(rootView, id);
      if (textSecondBullet == null) {
        break missingId;
      }

      id = R.id.textThirdBullet;
      AppCompatTextView textThirdBullet = ViewBindings.findChildViewById(rootView, id);
      if (textThirdBullet == null) {
        break missingId;
      }

      id = R.id.thirdAgeBadgeView;
      AppCompatTextView thirdAgeBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (thirdAgeBadgeView == null) {
        break missingId;
      }

      id = R.id.thirdTextView;
      AppCompatTextView thirdTextView = ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeded. A non-ConstraintLayout root that
      // is missing a child reports the missing id, while one with all children present throws
      // ClassCastException here.
      return new LayoutRatingAndMetadataBinding((ConstraintLayout) rootView, barrierThird,
          firstTextView, iconStar, secondTextView, textFirstBullet, textRating, textRatingCount,
          textSecondBullet, textThirdBullet, thirdAgeBadgeView, thirdTextView);
    }
    // getResourceName maps the failed id to its package:type/entry name. An id these resources do
    // not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
