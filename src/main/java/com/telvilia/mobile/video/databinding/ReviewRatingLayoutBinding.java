/*
 * Binds the review_rating_layout views, a placeholder section and a review RecyclerView, to typed
 * fields. The structure matches the revamp variant but uses its own layout. inflate inflates the
 * layout into the given parent and binds on that parent. bind wraps the placeholder in a nested
 * PlaceholderReviewRatingBinding and throws a NullPointerException naming the first required id it
 * cannot find.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class ReviewRatingLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * Holds the nested binding built from the view with id placeholderReviewRating.
     */
    @NonNull
    public final PlaceholderReviewRatingBinding placeholderReviewRatingBinding;

    @NonNull
    public final RecyclerView reviewList;

    private ReviewRatingLayoutBinding(@NonNull View rootView,
            @NonNull PlaceholderReviewRatingBinding placeholderReviewRatingBinding,
            @NonNull RecyclerView reviewList) {
        this.rootView = rootView;
        this.placeholderReviewRatingBinding = placeholderReviewRatingBinding;
        this.reviewList = reviewList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ReviewRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent with the message "parent", since the views are attached into it.
        Objects.requireNonNull(parent, "parent");
        // The inflated views join parent, and parent, not a new view, is then bound as the root.
        inflater.inflate(R.layout.review_rating_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static ReviewRatingLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.placeholderReviewRating;
            // Looked up before reviewList, so when both are missing, the message names
            // placeholderReviewRating.
            View placeholderReviewRating = ViewBindings.findChildViewById(rootView, id);
            if (placeholderReviewRating == null) {
                break missingId;
            }
            // Built only after a successful lookup, so the nested bind never receives null.
            PlaceholderReviewRatingBinding placeholderReviewRatingBinding = PlaceholderReviewRatingBinding.bind(placeholderReviewRating);

            id = R.id.reviewList;
            RecyclerView reviewList = ViewBindings.findChildViewById(rootView, id);
            if (reviewList == null) {
                break missingId;
            }

            return new ReviewRatingLayoutBinding(rootView, placeholderReviewRatingBinding, reviewList);
        }
        // Resolves the id left by the break into the name used in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
