/*
 * Builds the loading placeholder for a lineup tab from R.layout.shimmer_layout_lineup_tab, or
 * wraps a view that was already inflated. Both inflate overloads delegate to bind, which finds six
 * required descendants (two team blocks, three detail lines and a formation area) in a fixed
 * order. A missing view stops the search and throws with its resource name. The root is cast to
 * ShimmerLayout and used for both root and rootLayout.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import xyz.peridy.shimmerlayout.ShimmerLayout;

/**
 * ViewBinding implementation for {@code R.layout.shimmer_layout_lineup_tab}.
 */
public final class ShimmerLayoutLineupTabBinding implements ViewBinding {
    /**
     * Always the same object as rootLayout.
     */
    @NonNull
    private final ShimmerLayout root;

    @NonNull
    public final View awayTeam;

    @NonNull
    public final View detailLine1;

    @NonNull
    public final View detailLine2;

    @NonNull
    public final View detailLine3;

    @NonNull
    public final View formation;

    @NonNull
    public final View homeTeam;

    /**
     * Identical to root; both come from the same cast of rootView in bind.
     */
    @NonNull
    public final ShimmerLayout rootLayout;

    /**
     * Private, so only bind can create instances, and only after confirming that all six views
     * exist.
     */
    private ShimmerLayoutLineupTabBinding(@NonNull ShimmerLayout root,
                                          @NonNull View awayTeam, @NonNull View detailLine1, @NonNull View detailLine2,
                                          @NonNull View detailLine3, @NonNull View formation, @NonNull View homeTeam,
                                          @NonNull ShimmerLayout rootLayout) {
        this.root = root;
        this.awayTeam = awayTeam;
        this.detailLine1 = detailLine1;
        this.detailLine2 = detailLine2;
        this.detailLine3 = detailLine3;
        this.formation = formation;
        this.homeTeam = homeTeam;
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public ShimmerLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerLayoutLineupTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, which leaves the root unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerLayoutLineupTabBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params. Attaching is done separately, so the returned
        // root is always the inflated view and never the parent.
        View root = inflater.inflate(R.layout.shimmer_layout_lineup_tab, parent, false);
        // Attaching needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerLayoutLineupTabBinding bind(@NonNull View rootView) {
        // Each lookup first overwrites id, so a failure anywhere in the chain leaves id pointing
        // at the view that was not found.
        int id = R.id.awayTeam;
        View awayTeam = ViewBindings.findChildViewById(rootView, id);
        if (awayTeam != null) {
            id = R.id.detailLine1;
            View detailLine1 = ViewBindings.findChildViewById(rootView, id);
            if (detailLine1 != null) {
                id = R.id.detailLine2;
                View detailLine2 = ViewBindings.findChildViewById(rootView, id);
                if (detailLine2 != null) {
                    id = R.id.detailLine3;
                    View detailLine3 = ViewBindings.findChildViewById(rootView, id);
                    if (detailLine3 != null) {
                        id = R.id.formation;
                        View formation = ViewBindings.findChildViewById(rootView, id);
                        if (formation != null) {
                            id = R.id.homeTeam;
                            View homeTeam = ViewBindings.findChildViewById(rootView, id);
                            if (homeTeam != null) {
                                // The cast happens only after all six lookups succeed; a root of
                                // any other type then throws ClassCastException instead of this
                                // error path.
                                return new ShimmerLayoutLineupTabBinding(
                                        (ShimmerLayout) rootView,
                                        awayTeam, detailLine1, detailLine2,
                                        detailLine3, formation, homeTeam,
                                        (ShimmerLayout) rootView);
                            }
                        }
                    }
                }
            }
        }
        // For example, if formation is missing, the five lookups before it pass, id is
        // R.id.formation, and homeTeam is never searched.
        final String resName = rootView.getResources().getResourceName(id);
        // Ends bind whenever any required view is absent, so no half-filled binding escapes.
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
