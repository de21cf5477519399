/*
 * Builds the loading placeholder for an upcoming-matches tab from
 * R.layout.shimmer_layout_next_match_tab, or binds an existing view of that shape. Both inflate
 * overloads feed bind, which looks up nine descendants (two team blocks, three match rows, three
 * dividers and a see-all button) one by one and throws on the first absent ID. The root must be a
 * ShimmerLayout. It is stored as the private root and again as the public rootLayout, so a caller
 * holding either reference reaches the same view.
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
 * ViewBinding implementation for {@code R.layout.shimmer_layout_next_match_tab}.
 */
public final class ShimmerLayoutNextMatchTabBinding implements ViewBinding {
    /**
     * Shares one instance with rootLayout.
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
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View homeTeam;

    /**
     * One of three match placeholder rows; all three must be present for bind to succeed.
     */
    @NonNull
    public final View match1;

    @NonNull
    public final View match2;

    @NonNull
    public final View match3;

    /**
     * Same object as root, exposed as a field for direct access.
     */
    @NonNull
    public final ShimmerLayout rootLayout;

    /**
     * Called only from bind, after every one of the nine lookups has returned a view.
     */
    private ShimmerLayoutNextMatchTabBinding(@NonNull ShimmerLayout root,
                                             @NonNull View awayTeam, @NonNull View buttonSeeAll,
                                             @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
                                             @NonNull View homeTeam, @NonNull View match1, @NonNull View match2,
                                             @NonNull View match3, @NonNull ShimmerLayout rootLayout) {
        this.root = root;
        this.awayTeam = awayTeam;
        this.buttonSeeAll = buttonSeeAll;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.homeTeam = homeTeam;
        this.match1 = match1;
        this.match2 = match2;
        this.match3 = match3;
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public ShimmerLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerLayoutNextMatchTabBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is created detached and without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerLayoutNextMatchTabBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps attachment under the explicit addView below, so the root passed
        // to bind is always the inflated layout.
        View root = inflater.inflate(R.layout.shimmer_layout_next_match_tab, parent, false);
        // Requires a non-null parent when true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerLayoutNextMatchTabBinding bind(@NonNull View rootView) {
        // id is reassigned ahead of every lookup so the error path can report exactly which view
        // was missing.
        int id = R.id.awayTeam;
        View awayTeam = ViewBindings.findChildViewById(rootView, id);
        if (awayTeam != null) {
            id = R.id.buttonSeeAll;
            View buttonSeeAll = ViewBindings.findChildViewById(rootView, id);
            if (buttonSeeAll != null) {
                id = R.id.divider1;
                View divider1 = ViewBindings.findChildViewById(rootView, id);
                if (divider1 != null) {
                    id = R.id.divider2;
                    View divider2 = ViewBindings.findChildViewById(rootView, id);
                    if (divider2 != null) {
                        id = R.id.divider3;
                        View divider3 = ViewBindings.findChildViewById(rootView, id);
                        if (divider3 != null) {
                            id = R.id.homeTeam;
                            View homeTeam = ViewBindings.findChildViewById(rootView, id);
                            if (homeTeam != null) {
                                id = R.id.match1;
                                View match1 = ViewBindings.findChildViewById(rootView, id);
                                if (match1 != null) {
                                    id = R.id.match2;
                                    View match2 = ViewBindings.findChildViewById(rootView, id);
                                    if (match2 != null) {
                                        id = R.id.match3;
                                        View match3 = ViewBindings.findChildViewById(rootView, id);
                                        if (match3 != null) {
                                            // Both root arguments are the same cast of rootView; a
                                            // root that is not a ShimmerLayout throws
                                            // ClassCastException at this point.
                                            return new ShimmerLayoutNextMatchTabBinding(
                                                    (ShimmerLayout) rootView,
                                                    awayTeam, buttonSeeAll, divider1,
                                                    divider2, divider3, homeTeam,
                                                    match1, match2, match3,
                                                    (ShimmerLayout) rootView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if awayTeam, buttonSeeAll and divider1 are found but divider2 is not, id is
        // R.id.divider2 and the remaining five lookups never run.
        final String resName = rootView.getResources().getResourceName(id);
        // Always thrown in place of a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
