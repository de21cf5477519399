/*
 * Builds the loading placeholder for a previous-matches tab from
 * R.layout.shimmer_layout_prev_match_tab, or from a view that was already inflated. inflate
 * delegates to bind, which resolves five descendants (two team blocks, one match row, one divider
 * and a see-all button) in order. If any of them is missing, bind throws with that view's resource
 * name. The root must be a ShimmerLayout and is kept as both root and rootLayout.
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
 * ViewBinding implementation for {@code R.layout.shimmer_layout_prev_match_tab}.
 */
public final class ShimmerLayoutPrevMatchTabBinding implements ViewBinding {
    /**
     * Same instance as rootLayout.
     */
    @NonNull
    private final ShimmerLayout root;

    @NonNull
    public final View awayTeam;

    @NonNull
    public final View buttonSeeAll;

    @NonNull
    public final View divider1;

    @NonNull
    public final View homeTeam;

    @NonNull
    public final View match1;

    /**
     * Identical to root; both come from one cast in bind.
     */
    @NonNull
    public final ShimmerLayout rootLayout;

    /**
     * Only bind creates instances, after confirming that all five views exist.
     */
    private ShimmerLayoutPrevMatchTabBinding(@NonNull ShimmerLayout root,
                                             @NonNull View awayTeam, @NonNull View buttonSeeAll,
                                             @NonNull View divider1, @NonNull View homeTeam, @NonNull View match1,
                                             @NonNull ShimmerLayout rootLayout) {
        this.root = root;
        this.awayTeam = awayTeam;
        this.buttonSeeAll = buttonSeeAll;
        this.divider1 = divider1;
        this.homeTeam = homeTeam;
        this.match1 = match1;
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public ShimmerLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerLayoutPrevMatchTabBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the view is built unattached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerLayoutPrevMatchTabBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params. The addView below attaches the view, and only
        // when asked to.
        View root = inflater.inflate(R.layout.shimmer_layout_prev_match_tab, parent, false);
        // A true value needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerLayoutPrevMatchTabBinding bind(@NonNull View rootView) {
        // Each step overwrites id before searching, so a null result leaves the failing ID in
        // place for the message.
        int id = R.id.awayTeam;
        View awayTeam = ViewBindings.findChildViewById(rootView, id);
        if (awayTeam != null) {
            id = R.id.buttonSeeAll;
            View buttonSeeAll = ViewBindings.findChildViewById(rootView, id);
            if (buttonSeeAll != null) {
                id = R.id.divider1;
                View divider1 = ViewBindings.findChildViewById(rootView, id);
                if (divider1 != null) {
                    id = R.id.homeTeam;
                    View homeTeam = ViewBindings.findChildViewById(rootView, id);
                    if (homeTeam != null) {
                        id = R.id.match1;
                        View match1 = ViewBindings.findChildViewById(rootView, id);
                        if (match1 != null) {
                            // The cast runs only once all five lookups have passed; a
                            // non-ShimmerLayout root then fails with ClassCastException.
                            return new ShimmerLayoutPrevMatchTabBinding(
                                    (ShimmerLayout) rootView,
                                    awayTeam, buttonSeeAll, divider1,
                                    homeTeam, match1,
                                    (ShimmerLayout) rootView);
                        }
                    }
                }
            }
        }
        // Example: with homeTeam missing, id is R.id.homeTeam, and match1 is never looked up.
        final String resName = rootView.getResources().getResourceName(id);
        // A missing required view always ends here instead of producing a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
