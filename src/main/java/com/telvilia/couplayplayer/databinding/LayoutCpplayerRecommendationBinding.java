/*
 * Binds the recommendation layout: a title, two dividers, a nested content layout, a frame
 * container and a RecyclerView, each fetched once by ID and kept in a final field. inflate builds
 * the view tree and hands it to bind. bind checks each child in order and throws a
 * NullPointerException naming the first absent ID. Here contentLayout is a child found by ID, so
 * it is not the root itself.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * View binding class for layout_cpplayer_recommendation.xml layout.
 */
public final class LayoutCpplayerRecommendationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    /**
     * The dividers are typed as plain View, so the layout may use any view class under these IDs,
     * and the binding offers only View methods for them.
     */
    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Returned bare: this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so only bind creates instances, after every child has been checked as non-null.
     */
    private LayoutCpplayerRecommendationBinding(@NonNull ConstraintLayout root,
            @NonNull TextView titleText,
            @NonNull View firstDivider,
            @NonNull View secondDivider,
            @NonNull ConstraintLayout contentLayout,
            @NonNull FrameLayout frameContainer,
            @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.titleText = titleText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.contentLayout = contentLayout;
        this.frameContainer = frameContainer;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutCpplayerRecommendationBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false), so the view stays detached and its root
        // layout_ attributes are not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCpplayerRecommendationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout root that bind casts. A true
        // attachToParent then adds the view by hand and needs a non-null parent.
        View view = inflater.inflate(R.layout.layout_cpplayer_recommendation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Accepts any already-inflated view whose root is a ConstraintLayout, or the cast in the
     * return throws ClassCastException.
     */
    @NonNull
    public static LayoutCpplayerRecommendationBinding bind(@NonNull View rootView) {
        // Tracks the last ID looked up, so the throw below can name the one that was absent.
        int id;
        missingView: {
            id = R.id.recommendationTitleText;
            // findChildViewById skips rootView itself and searches only its descendants.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingView;
            }
            id = R.id.recommendationFirstDivider;
            View firstDivider = ViewBindings.findChildViewById(rootView, id);
            if (firstDivider == null) {
                break missingView;
            }
            id = R.id.recommendationSecondDivider;
            View secondDivider = ViewBindings.findChildViewById(rootView, id);
            if (secondDivider == null) {
                break missingView;
            }
            id = R.id.recommendationContentLayout;
            // Comes from a descendant lookup, so it is a separate ConstraintLayout from the root
            // cast in the return below.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingView;
            }
            id = R.id.recommendationFrameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingView;
            }
            id = R.id.recommendationRecyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingView;
            }

            // The root is cast only here, after all six lookups, so a non-ConstraintLayout root is
            // detected only once every child is present.
            return new LayoutCpplayerRecommendationBinding((ConstraintLayout) rootView, titleText, firstDivider, secondDivider, contentLayout, frameContainer, recyclerView);
        }
        // For example, with no R.id.recommendationFrameContainer in the tree, the break leaves id
        // at that value, and the message carries its "package:id/entry" name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
