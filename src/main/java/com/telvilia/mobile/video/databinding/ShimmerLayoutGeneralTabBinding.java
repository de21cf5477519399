/*
 * Builds the loading placeholder for a general tab from R.layout.shimmer_layout_general_tab, or
 * from a view that was inflated earlier. Each inflate path hands its root to bind, which resolves
 * eight required descendants one after another and fails on the first one that is absent. The root
 * must be a ShimmerLayout and fills both the private root and the public rootLayout field. Callers
 * use the public fields to size or hide individual placeholder blocks, and getRoot to place the
 * whole layout.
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
 * ViewBinding implementation for {@code R.layout.shimmer_layout_general_tab}.
 */
public final class ShimmerLayoutGeneralTabBinding implements ViewBinding {
    /**
     * Shares its instance with rootLayout; both are set from the single cast in bind.
     */
    @NonNull
    private final ShimmerLayout root;

    @NonNull
    public final View awayTeamIcon;

    @NonNull
    public final View detailLine1;

    @NonNull
    public final View detailLine2;

    @NonNull
    public final View detailLine3;

    @NonNull
    public final View homeTeamIcon;

    @NonNull
    public final View reminder;

    @NonNull
    public final View scoreArea;

    /**
     * Identical to root; exposed publicly for direct access to the ShimmerLayout.
     */
    @NonNull
    public final ShimmerLayout rootLayout;

    @NonNull
    public final View summaryTitle;

    /**
     * Reachable only through bind, which guarantees that every view passed here is non-null.
     */
    private ShimmerLayoutGeneralTabBinding(@NonNull ShimmerLayout root,
                                           @NonNull View awayTeamIcon, @NonNull View detailLine1, @NonNull View detailLine2,
                                           @NonNull View detailLine3, @NonNull View homeTeamIcon, @NonNull View reminder,
                                           @NonNull View scoreArea, @NonNull ShimmerLayout rootLayout,
                                           @NonNull View summaryTitle) {
        this.root = root;
        this.awayTeamIcon = awayTeamIcon;
        this.detailLine1 = detailLine1;
        this.detailLine2 = detailLine2;
        this.detailLine3 = detailLine3;
        this.homeTeamIcon = homeTeamIcon;
        this.reminder = reminder;
        this.scoreArea = scoreArea;
        this.rootLayout = rootLayout;
        this.summaryTitle = summaryTitle;
    }

    @NonNull
    @Override
    public ShimmerLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerLayoutGeneralTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the view is built without container layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerLayoutGeneralTabBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is left to the explicit addView so
        // that bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.shimmer_layout_general_tab, parent, false);
        if (attachToParent) {
            // A null parent together with a true attachToParent is not allowed here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerLayoutGeneralTabBinding bind(@NonNull View rootView) {
        // The awayTeamIcon field is looked up under R.id.AwayTeamIcon, so the layout's ID must
        // carry exactly that spelling for the lookup to succeed.
        int id = R.id.AwayTeamIcon;
        View awayTeamIcon = ViewBindings.findChildViewById(rootView, id);
        if (awayTeamIcon != null) {
            id = R.id.detailLine1;
            View detailLine1 = ViewBindings.findChildViewById(rootView, id);
            if (detailLine1 != null) {
                id = R.id.detailLine2;
                View detailLine2 = ViewBindings.findChildViewById(rootView, id);
                if (detailLine2 != null) {
                    id = R.id.detailLine3;
                    View detailLine3 = ViewBindings.findChildViewById(rootView, id);
                    if (detailLine3 != null) {
                        id = R.id.homeTeamIcon;
                        View homeTeamIcon = ViewBindings.findChildViewById(rootView, id);
                        if (homeTeamIcon != null) {
                            id = R.id.reminder;
                            View reminder = ViewBindings.findChildViewById(rootView, id);
                            if (reminder != null) {
                                id = R.id.scoreArea;
                                View scoreArea = ViewBindings.findChildViewById(rootView, id);
                                if (scoreArea != null) {
                                    // The root must be a ShimmerLayout, or this cast throws
                                    // ClassCastException once the first seven views have been
                                    // found.
                                    ShimmerLayout layout = (ShimmerLayout) rootView;
                                    id = R.id.summaryTitle;
                                    View summaryTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (summaryTitle != null) {
                                        return new ShimmerLayoutGeneralTabBinding(
                                                layout,
                                                awayTeamIcon, detailLine1, detailLine2,
                                                detailLine3, homeTeamIcon, reminder,
                                                scoreArea, layout, summaryTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still names the lookup that came back null, because each step overwrote it before
        // searching; for example, a missing reminder leaves R.id.reminder here.
        final String resName = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned; a missing view always ends in this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
