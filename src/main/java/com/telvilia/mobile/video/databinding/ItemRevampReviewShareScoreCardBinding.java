/*
 * Maps the item_revamp_review_share_score_card layout, whose root is a CardView, onto fields for
 * its rating bar, subtitle and title. inflate builds the tree and defers to bind, which resolves
 * the three children by id and throws if any is absent, so a returned binding has every field set.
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

public final class ItemRevampReviewShareScoreCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind stores the cast root here rather than a looked-up child.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ReviewRatingBar ratingBar;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  private ItemRevampReviewShareScoreCardBinding(@NonNull CardView rootView,
      @NonNull CardView cardView, @NonNull ReviewRatingBar ratingBar,
      @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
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
  public static ItemRevampReviewShareScoreCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRevampReviewShareScoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent only when asked; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_revamp_review_share_score_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRevampReviewShareScoreCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting first means a root that is not a CardView throws ClassCastException before any id
      // is checked.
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

      // This lookup takes the title id from androidx.media.R instead of the app's R class, so it
      // finds the view only while that constant equals the id the layout gives its title view.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemRevampReviewShareScoreCardBinding((CardView) rootView, cardView, ratingBar,
          subtitle, title);
    }
    // id holds the last id tried, which is the one whose lookup failed, and is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
