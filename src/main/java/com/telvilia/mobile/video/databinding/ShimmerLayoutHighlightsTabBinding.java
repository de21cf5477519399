/*
 * Builds the loading placeholder for a highlights tab from R.layout.shimmer_layout_highlights_tab,
 * or binds an existing view with the same structure. inflate calls bind, which resolves four
 * descendants (two highlight blocks and two titles) in order and throws on the first one missing.
 * The root must be a ShimmerLayout and is kept as both root and rootLayout.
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
 * ViewBinding implementation for {@code R.layout.shimmer_layout_highlights_tab}.
 */
public final class ShimmerLayoutHighlightsTabBinding implements ViewBinding {
    @NonNull
    private final ShimmerLayout root;

    @NonNull
    public final View highlight1;

    @NonNull
    public final View highlight2;

    /**
     * Same instance as root, set from the one cast in bind.
     */
    @NonNull
    public final ShimmerLayout rootLayout;

    @NonNull
    public final View title1;

    @NonNull
    public final View title2;

    /**
     * Only bind calls this, and only after all four lookups have returned views.
     */
    private ShimmerLayoutHighlightsTabBinding(@NonNull ShimmerLayout root,
                                              @NonNull View highlight1, @NonNull View highlight2,
                                              @NonNull ShimmerLayout rootLayout, @NonNull View title1,
                                              @NonNull View title2) {
        this.root = root;
        this.highlight1 = highlight1;
        this.highlight2 = highlight2;
        this.rootLayout = rootLayout;
        this.title1 = title1;
        this.title2 = title2;
    }

    @NonNull
    @Override
    public ShimmerLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShimmerLayoutHighlightsTabBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the view has no container layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShimmerLayoutHighlightsTabBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the view; the addView that follows does it when
        // asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.shimmer_layout_highlights_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShimmerLayoutHighlightsTabBinding bind(@NonNull View rootView) {
        // id is updated before every lookup so the throw at the end can name the one that failed.
        int id = R.id.highlight1;
        View highlight1 = ViewBindings.findChildViewById(rootView, id);
        if (highlight1 != null) {
            id = R.id.highlight2;
            View highlight2 = ViewBindings.findChildViewById(rootView, id);
            if (highlight2 != null) {
                // Cast after highlight2 and before title1; a root that is not a ShimmerLayout
                // fails here even if the two title views exist.
                ShimmerLayout layout = (ShimmerLayout) rootView;
                id = R.id.title1;
                View title1 = ViewBindings.findChildViewById(rootView, id);
                if (title1 != null) {
                    id = R.id.title2;
                    View title2 = ViewBindings.findChildViewById(rootView, id);
                    if (title2 != null) {
                        return new ShimmerLayoutHighlightsTabBinding(
                                layout,
                                highlight1, highlight2,
                                layout, title1, title2);
                    }
                }
            }
        }
        // For example, with both highlights and title1 present but title2 absent, id is
        // R.id.title2 and the message carries that name.
        final String resName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }
}
