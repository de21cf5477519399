/*
 * Builds the loading placeholder for an event detail screen, either by inflating
 * R.layout.shimmer_layout_event_detail or by wrapping a view that was already inflated. Both
 * inflate overloads end in bind, which looks up eleven required descendants by ID in a fixed order
 * and stops at the first one that is missing, throwing with that ID's resource name. The root view
 * must itself be a ShimmerLayout. It is stored twice, as the private root returned by getRoot and
 * as the public rootLayout. After construction the binding only holds these references and never
 * reassigns them.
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
 * ViewBinding implementation for {@code R.layout.shimmer_layout_event_detail}.
 */
public final class ShimmerLayoutEventDetailBinding implements ViewBinding {
    /**
     * Same object as rootLayout, because bind passes the one cast rootView for both.
     */
    @NonNull
    private final ShimmerLayout root;

    @NonNull
    public final View awayTeamIcon;

    @NonNull
    public final View awayTeamName;

    @NonNull
    public final View detailLine1;

    @NonNull
    public final View detailLine2;

    @NonNull
    public final View detailLine3;

    @NonNull
    public final View homeTeamIcon;

    @NonNull
    public final View homeTeamName;

    @NonNull
    public final View reminder;

    @NonNull
    public final View scoreArea;

    @NonNull
    public final View share;

    /**
     * Always the same instance as root. It is exposed as a public field so that callers can reach
     * it without going through getRoot.
     */
    @NonNull
    public final ShimmerLayout rootLayout;

    @NonNull
    public final View shimmerImagePoster;

    /**
     * Private, so instances come only from bind, which has already confirmed that every argument
     * was found.
     */
    private ShimmerLayoutEventDetailBinding(@NonNull ShimmerLayout root,
                                            @NonNull View awayTeamIcon, @NonNull View awayTeamName,
                                            @NonNull View detailLine1, @NonNull View detailLine2, @NonNull View detailLine3,
                                            @NonNull View homeTeamIcon, @NonNull View homeTeamName,
                                            @NonNull View reminder, @NonNull View scoreArea, @NonNull View share,
                                            @NonNull ShimmerLayout rootLayout, @NonNull View shimmerImagePoster) {
        this.root = root;
        this.awayTeamIcon = awayTeamIcon;
        this.awayTeamName = awayTeamName;
        this.detailLine1 = detailLine1;
        this.detailLine2 = detailLine2;
        this.detailLine3 = detailLine3;
        this.homeTeamIcon = homeTeamIcon;
        this.homeTeamName = homeTeamName;
        this.reminder = reminder;
        this.scoreArea = scoreArea;
        this.share = share;
        this.rootLayout = rootLayout;
        this.shimmerImagePoster = shimmerImagePoster;
    }

    @NonNull
    @Override
    public ShimmerLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerLayoutEventDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerLayoutEventDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it, and false stops inflate
        // from attaching the view, so the addView below is the only place attachment happens.
        View root = inflater.inflate(R.layout.shimmer_layout_event_detail, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerLayoutEventDetailBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a lookup fails and control falls out of the
        // nested ifs it holds the missing ID. For example, if awayTeamIcon and awayTeamName are
        // found but detailLine1 is not, id is R.id.detailLine1 at the throw.
        int id = R.id.awayTeamIcon;
        View awayTeamIcon = ViewBindings.findChildViewById(rootView, id);
        if (awayTeamIcon != null) {
            id = R.id.awayTeamName;
            View awayTeamName = ViewBindings.findChildViewById(rootView, id);
            if (awayTeamName != null) {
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
                                id = R.id.homeTeamName;
                                View homeTeamName = ViewBindings.findChildViewById(rootView, id);
                                if (homeTeamName != null) {
                                    id = R.id.reminder;
                                    View reminder = ViewBindings.findChildViewById(rootView, id);
                                    if (reminder != null) {
                                        id = R.id.scoreArea;
                                        View scoreArea = ViewBindings.findChildViewById(rootView, id);
                                        if (scoreArea != null) {
                                            id = R.id.share;
                                            View share = ViewBindings.findChildViewById(rootView, id);
                                            if (share != null) {
                                                // Requires the root itself to be a ShimmerLayout;
                                                // any other root type fails here with
                                                // ClassCastException, after ten lookups have
                                                // succeeded.
                                                ShimmerLayout layout = (ShimmerLayout) rootView;
                                                id = R.id.shimmerImagePoster;
                                                View shimmerImagePoster = ViewBindings.findChildViewById(rootView, id);
                                                if (shimmerImagePoster != null) {
                                                    return new ShimmerLayoutEventDetailBinding(
                                                            layout,
                                                            awayTeamIcon, awayTeamName,
                                                            detailLine1, detailLine2, detailLine3,
                                                            homeTeamIcon, homeTeamName,
                                                            reminder, scoreArea, share,
                                                            layout, shimmerImagePoster);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the numeric ID into a
        // readable name for the message.
        final String resName = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partial binding, so no caller ever receives a binding with
        // a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
