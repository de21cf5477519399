/*
 * Binds the revamp_review_rating_layout views, a placeholder section and a review RecyclerView, to
 * typed fields. inflate inflates the layout into the given parent and binds on that parent. The
 * placeholder section is wrapped in its own PlaceholderReviewRatingBinding. bind throws a
 * NullPointerException naming the first required id it cannot find.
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

public final class RevampReviewRatingLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    /**
     * A nested binding for the included placeholder view, built by
     * PlaceholderReviewRatingBinding.bind during this class's bind.
     */
    @NonNull
    public final PlaceholderReviewRatingBinding placeholderReviewRatingBinding;

    @NonNull
    public final RecyclerView reviewList;

    private RevampReviewRatingLayoutBinding(@NonNull View rootView,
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
    public static RevampReviewRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The layout is inflated into parent, so a null parent fails here with the message
        // "parent".
        Objects.requireNonNull(parent, "parent");
        // Attaches to parent, so parent is the root passed to bind.
        inflater.inflate(R.layout.revamp_review_rating_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static RevampReviewRatingLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.placeholderReviewRating;
            // The placeholder must be found first; only then is it bound as a nested binding, and
            // reviewList is checked after that.
            View placeholderReviewRating = ViewBindings.findChildViewById(rootView, id);
            if (placeholderReviewRating == null) {
                break missingId;
            }
            // Any failure raised inside the nested bind surfaces before reviewList is looked up.
            PlaceholderReviewRatingBinding placeholderReviewRatingBinding = PlaceholderReviewRatingBinding.bind(placeholderReviewRating);

            id = R.id.reviewList;
            RecyclerView reviewList = ViewBindings.findChildViewById(rootView, id);
            if (reviewList == null) {
                break missingId;
            }

            return new RevampReviewRatingLayoutBinding(rootView, placeholderReviewRatingBinding, reviewList);
        }
        // Gives the resource name of the id that made the block break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
