/*
 * Binds the tiny rating-and-metadata layout to eleven non-null child view fields under a
 * ConstraintLayout root. It uses the same fields and lookup order as the small variant but
 * inflates a different layout resource. Each inflate path ends in bind, which returns a fully
 * filled instance or throws a NullPointerException naming the first id missing from the view tree.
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

public final class LayoutRatingAndMetadataTinyBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Filled from the child with id barrierThird, not from an id named barrier.
   */
  @NonNull
  public final Barrier barrier;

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

  /**
   * Private constructor; bind is the only caller and passes views it has already found non-null.
   */
  private LayoutRatingAndMetadataTinyBinding(@NonNull ConstraintLayout root,
      @NonNull Barrier barrier, @NonNull AppCompatTextView firstTextView,
      @NonNull ImageView iconStar, @NonNull AppCompatTextView secondTextView,
      @NonNull AppCompatTextView textFirstBullet, @NonNull AppCompatTextView textRating,
      @NonNull AppCompatTextView textRatingCount, @NonNull AppCompatTextView textSecondBullet,
      @NonNull AppCompatTextView textThirdBullet, @NonNull AppCompatTextView thirdAgeBadgeView,
      @NonNull AppCompatTextView thirdTextView) {
    this.root = root;
    this.barrier = barrier;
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
    return root;
  }

  @NonNull
  public static LayoutRatingAndMetadataTinyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRatingAndMetadataTinyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater returns the layout root; a non-null parent is
    // used only to build the root's layout params.
    View root = inflater.inflate(R.layout.layout_rating_and_metadata_tiny, parent, false);
    if (attachToParent) {
      // Attaching happens only here, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRatingAndMetadataTinyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks to the code after this block, where id names the failed view; only a
    // full pass reaches the return.
    missingId: {
      id = R.id.barrierThird;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      AppCompatTextView firstTextView = ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      // Order decides the reported view: with firstTextView present but both iconStar and
      // thirdTextView absent, the message names iconStar.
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

      // Casting to ConstraintLayout fails with ClassCastException if bind was handed a root of
      // another type.
      return new LayoutRatingAndMetadataTinyBinding((ConstraintLayout) rootView, barrier,
          firstTextView, iconStar, secondTextView, textFirstBullet, textRating, textRatingCount,
          textSecondBullet, textThirdBullet, thirdAgeBadgeView, thirdTextView);
    }
    // The message carries the full resource name of the id that failed, built from the package,
    // the type and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
