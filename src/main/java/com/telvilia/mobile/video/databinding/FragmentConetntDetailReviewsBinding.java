/*
 * Binds the fragment_conetnt_detail_reviews layout, which has one required child, a
 * RevampReviewRatingView under a ConstraintLayout root. inflate builds the tree and passes it to
 * bind. bind looks up that single ID and either returns the binding or throws with the ID's
 * resource name.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.review.views.RevampReviewRatingView;

public final class FragmentConetntDetailReviewsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RevampReviewRatingView ratingReviewList;

    private FragmentConetntDetailReviewsBinding(@NonNull ConstraintLayout rootView,
            @NonNull RevampReviewRatingView ratingReviewList) {
        this.rootView = rootView;
        this.ratingReviewList = ratingReviewList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConetntDetailReviewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConetntDetailReviewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_conetnt_detail_reviews, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConetntDetailReviewsBinding bind(@NonNull View rootView) {
        // With only one lookup, the check and the throw sit inline with no labeled block. An
        // element with this ID but another class fails with ClassCastException instead of the
        // missing-ID message.
        int id = R.id.ratingReviewList;
        RevampReviewRatingView ratingReviewList = ViewBindings.findChildViewById(rootView, id);
        if (ratingReviewList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Casting the root assumes the layout's top element is a ConstraintLayout; otherwise this
        // throws ClassCastException.
        return new FragmentConetntDetailReviewsBinding((ConstraintLayout) rootView, ratingReviewList);
    }
}
