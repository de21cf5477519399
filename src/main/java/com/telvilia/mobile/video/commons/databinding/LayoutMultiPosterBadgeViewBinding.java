/*
 * Binds layout_multi_poster_badge_view, holding its root LinearLayout and two PosterBadgeView
 * children. The inflate overloads create the tree and pass it to bind. bind finds first_badge and
 * then second_badge below the root and throws a NullPointerException naming the first one missing.
 * The root is cast only after both are found.
 */
package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.video.commons.views.PosterBadgeView;

import com.telvilia.mobile.play.R;

public final class LayoutMultiPosterBadgeViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * firstBadge and secondBadge share a type, so only their IDs, first_badge and second_badge,
     * tell them apart.
     */
    @NonNull
    public final PosterBadgeView firstBadge;

    @NonNull
    public final PosterBadgeView secondBadge;

    /**
     * Private; bind is the only caller, and the two PosterBadgeView arguments must stay in the
     * order first, second to land in the matching fields.
     */
    private LayoutMultiPosterBadgeViewBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull PosterBadgeView firstBadge,
        @NonNull PosterBadgeView secondBadge
    ) {
        this.rootLayout = rootLayout;
        this.firstBadge = firstBadge;
        this.secondBadge = secondBadge;
    }

    @NonNull
    public static LayoutMultiPosterBadgeViewBinding bind(@NonNull View rootView) {
        final int firstBadgeId = R.id.first_badge;
        final int secondBadgeId = R.id.second_badge;

        // Searched first; when absent, second_badge is never looked up and the message names
        // first_badge.
        PosterBadgeView firstBadge = ViewBindings.findChildViewById(rootView, firstBadgeId);
        if (firstBadge == null) {
            String resourceName = rootView.getResources().getResourceName(firstBadgeId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        PosterBadgeView secondBadge = ViewBindings.findChildViewById(rootView, secondBadgeId);
        if (secondBadge == null) {
            String resourceName = rootView.getResources().getResourceName(secondBadgeId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // A root that is not a LinearLayout fails here with ClassCastException, after both badges
        // were found.
        return new LayoutMultiPosterBadgeViewBinding((LinearLayout) rootView, firstBadge, secondBadge);
    }

    @NonNull
    public static LayoutMultiPosterBadgeViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Needs a non-null parent when attachToParent is true; a non-null parent with false only
     * supplies LayoutParams.
     */
    @NonNull
    public static LayoutMultiPosterBadgeViewBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Attaching is never left to the inflater; the branch below adds root to parent when
        // asked.
        View root = inflater.inflate(R.layout.layout_multi_poster_badge_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
