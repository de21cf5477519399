/*
 * Wraps the channel CDP feed shimmer layout in a binding object: the inflate overloads build the
 * view tree and hand it to bind, which looks up each child by ID and stores the results in final
 * fields. Any child lookup may return null, so callers must null-check imageGradient,
 * shimmerPanel1, shimmerQuicklinks, shimmerSpotlight and shimmerText before use, while rootLayout
 * and container hold the same ConstraintLayout.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/** Binding for {@code res:/layout/shimmer_layout_channel_cdp_feed.xml} */
public final class ShimmerLayoutChannelCdpFeedBinding implements ViewBinding {
    /**
     * Backing field for getRoot; bind stores the same ConstraintLayout here and in container.
     */
    @NonNull private final ConstraintLayout rootLayout;
    @Nullable public final ImageView imageGradient;
    @NonNull public final ConstraintLayout container;    @Nullable public final View shimmerPanel1;
    @Nullable public final LinearLayout shimmerQuicklinks;
    @Nullable public final RelativeLayout shimmerSpotlight;
    @Nullable public final View shimmerText;
    @SuppressWarnings("NullableProblems")
    private ShimmerLayoutChannelCdpFeedBinding(@NonNull ConstraintLayout rootLayout, @Nullable ImageView imageGradient, @NonNull ConstraintLayout container, @Nullable View shimmerPanel1, @Nullable LinearLayout shimmerQuicklinks, @Nullable RelativeLayout shimmerSpotlight, @Nullable View shimmerText) {
        this.rootLayout = rootLayout;
        this.imageGradient = imageGradient;
        this.container = container;
        this.shimmerPanel1 = shimmerPanel1;
        this.shimmerQuicklinks = shimmerQuicklinks;
        this.shimmerSpotlight = shimmerSpotlight;
        this.shimmerText = shimmerText;
    }
    @Override public @NonNull ConstraintLayout getRoot() {
        return rootLayout;
    }
    /**
     * Inflates without a parent, so the root gets no layout params from a container and is never
     * attached.
     */
    public static @NonNull ShimmerLayoutChannelCdpFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    public static @NonNull ShimmerLayoutChannelCdpFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing root while inflating with false lets the inflater build layout params from the
        // parent without attaching; addView then attaches it, so root must not be null when
        // attachToRoot is true.
        View root1 = inflater.inflate(R.layout.shimmer_layout_channel_cdp_feed, root, false);
        if (attachToRoot) {
            root.addView(root1);
        }
        return bind(root1);
    }

    public static @NonNull ShimmerLayoutChannelCdpFeedBinding bind(@NonNull View rootView) {
        // All child views are optional in this layout, so none of them is checked for null.
        ImageView imageGradient = ViewBindings.findChildViewById(rootView, R.id.imageGradient);
        // Throws ClassCastException if rootView is not a ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        View shimmerPanel1 = ViewBindings.findChildViewById(rootView, R.id.shimmerPanel1);
        LinearLayout shimmerQuicklinks = ViewBindings.findChildViewById(rootView, R.id.shimmerQuicklinks);
        RelativeLayout shimmerSpotlight = ViewBindings.findChildViewById(rootView, R.id.shimmerSpotlight);
        View shimmerText = ViewBindings.findChildViewById(rootView, R.id.shimmerText);

        // rootLayout is passed twice, filling both the private root field and the public container
        // field with one view.
        return new ShimmerLayoutChannelCdpFeedBinding(rootLayout, imageGradient,
            rootLayout, shimmerPanel1, shimmerQuicklinks, shimmerSpotlight, shimmerText);
    }
}
