/*
 * Binds the revamp_rating_summary_full views, a card background, a rating bar and rating and count
 * texts, to typed fields. inflate adds the layout's views into the given parent and binds on that
 * parent, which becomes the root. bind checks the four ids in order, throws a NullPointerException
 * naming the first one missing, and otherwise returns a new instance. It reuses the ratingBar,
 * textRatingCountFull and textRatingFull ids of the non-revamp full summary and adds
 * cardBackgroundView.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.ReviewRatingBar;

import java.util.Objects;

public final class RevampRatingSummaryFullBinding implements ViewBinding {
    /**
     * Plain View because the root is the parent supplied to inflate or bind.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final View cardBackgroundView;

    @NonNull
    public final ReviewRatingBar ratingBar;

    @NonNull
    public final AppCompatTextView ratingCountText;

    @NonNull
    public final AppCompatTextView ratingText;

    private RevampRatingSummaryFullBinding(@NonNull View rootView,
            @NonNull View cardBackgroundView, @NonNull ReviewRatingBar ratingBar,
            @NonNull AppCompatTextView ratingCountText, @NonNull AppCompatTextView ratingText) {
        this.rootView = rootView;
        this.cardBackgroundView = cardBackgroundView;
        this.ratingBar = ratingBar;
        this.ratingCountText = ratingCountText;
        this.ratingText = ratingText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RevampRatingSummaryFullBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with the message "parent" before any inflation.
        Objects.requireNonNull(parent, "parent");
        // Inflates into parent with attaching, so parent is both the container and the view that
        // is bound.
        inflater.inflate(R.layout.revamp_rating_summary_full, parent);
        return bind(parent);
    }

    @NonNull
    public static RevampRatingSummaryFullBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            // Checked first, so when several views are missing, the message names
            // cardBackgroundView.
            id = R.id.cardBackgroundView;
            View cardBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (cardBackgroundView == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            ReviewRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.textRatingCountFull;
            AppCompatTextView ratingCountText = ViewBindings.findChildViewById(rootView, id);
            if (ratingCountText == null) {
                break missingId;
            }

            id = R.id.textRatingFull;
            AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            return new RevampRatingSummaryFullBinding(rootView, cardBackgroundView, ratingBar,
                    ratingCountText, ratingText);
        }
        // Names the required id that was not found, taken from id after the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
