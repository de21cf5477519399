/*
 * Binds the share-score review card layout to typed fields: a ReviewRatingBar, title and subtitle,
 * plus the card root. inflate builds the tree and calls bind. bind treats the root as the CardView
 * and looks up the three children in order, throwing on the first missing one. getRoot and
 * cardView return the same object.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.ReviewRatingBar;

public final class ItemReviewShareScoreCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same instance as rootView, because bind assigns the cast root instead of finding a child.
   */
  @NonNull
  public final CardView cardView;

  /**
   * The rating bar is located by ID and assigned without a type check, so a view of another type
   * with this ID throws ClassCastException.
   */
  @NonNull
  public final ReviewRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private ItemReviewShareScoreCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ReviewRatingBar ratingBar, @NonNull AppCompatTextView subtitle,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.ratingBar = ratingBar;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewShareScoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewShareScoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. Passing attach=true to the inflater would make
    // it return the parent instead.
    View root = inflater.inflate(R.layout.item_review_share_score_card, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewShareScoreCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException, not with a missing-view error.
      CardView cardView = (CardView) rootView;

      id = R.id.ratingBar;
      ReviewRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The title ID comes from androidx.media's R class, not the app's R.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemReviewShareScoreCardBinding((CardView) rootView, cardView, ratingBar, subtitle,
          title);
    }
    // For example, if subtitle is absent, id holds the subtitle ID here, because the title line
    // was never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
