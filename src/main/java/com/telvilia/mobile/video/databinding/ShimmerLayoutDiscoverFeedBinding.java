/*
 * Binds the discover feed shimmer layout, mixing required children, whose absence aborts binding,
 * with optional ones that may be stored as null. inflate builds the tree and calls bind, which
 * walks the children in a fixed order inside a labelled block: each required lookup first records
 * its ID in id and breaks out on null, while optional lookups pass R.id directly and never break.
 * The code after the block turns the recorded ID into a NullPointerException message.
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

/** Binding for {@code res:/layout/shimmer_layout_discover_feed.xml} */
public final class ShimmerLayoutDiscoverFeedBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootLayout;
    /**
     * Non-null after bind; a layout without imageGradient fails binding.
     */
    @NonNull public final ImageView imageGradient;
    @Nullable public final ImageView imageGradientLeft;
    /**
     * Same ConstraintLayout as rootLayout; bind passes the root for both.
     */
    @NonNull public final ConstraintLayout container;    @NonNull public final View shimmerPanel1;
    /**
     * Null when the inflated layout has no shimmerPanel2, so check before use.
     */
    @Nullable public final View shimmerPanel2;
    @NonNull public final LinearLayout shimmerQuicklinks;
    @NonNull public final RelativeLayout shimmerSpotlight;
    @Nullable public final View shimmerText;
    @SuppressWarnings("NullableProblems")
    private ShimmerLayoutDiscoverFeedBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageGradient, @Nullable ImageView imageGradientLeft, @NonNull ConstraintLayout container, @NonNull View shimmerPanel1, @Nullable View shimmerPanel2, @NonNull LinearLayout shimmerQuicklinks, @NonNull RelativeLayout shimmerSpotlight, @Nullable View shimmerText) {
        this.rootLayout = rootLayout;
        this.imageGradient = imageGradient;
        this.imageGradientLeft = imageGradientLeft;
        this.container = container;
        this.shimmerPanel1 = shimmerPanel1;
        this.shimmerPanel2 = shimmerPanel2;
        this.shimmerQuicklinks = shimmerQuicklinks;
        this.shimmerSpotlight = shimmerSpotlight;
        this.shimmerText = shimmerText;
    }
    @Override public @NonNull ConstraintLayout getRoot() {
        return rootLayout;
    }
    public static @NonNull ShimmerLayoutDiscoverFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * Passing root with false gives the view parent-derived layout params without attaching it;
     * root must be non-null if attachToRoot is true.
     */
    public static @NonNull ShimmerLayoutDiscoverFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View root1 = inflater.inflate(R.layout.shimmer_layout_discover_feed, root, false);
        if (attachToRoot) {
            root.addView(root1);
        }
        return bind(root1);
    }

    public static @NonNull ShimmerLayoutDiscoverFeedBinding bind(@NonNull View rootView) {
        // imageGradientLeft, shimmerPanel2 and shimmerText are optional; the other children are required.
        int id;
        missingId: {
            id = R.id.imageGradient;
            ImageView imageGradient = ViewBindings.findChildViewById(rootView, id);
            if (imageGradient == null) {
                break missingId;
            }
            // Optional lookups leave id untouched, which does not matter because a null here never
            // breaks; id is only read after a required lookup breaks.
            ImageView imageGradientLeft = ViewBindings.findChildViewById(rootView, R.id.imageGradientLeft);
            // Cast after imageGradient is checked, so that child's absence is reported before a
            // wrong root type raises ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.shimmerPanel1;
            View shimmerPanel1 = ViewBindings.findChildViewById(rootView, id);
            if (shimmerPanel1 == null) {
                break missingId;
            }
            View shimmerPanel2 = ViewBindings.findChildViewById(rootView, R.id.shimmerPanel2);
            id = R.id.shimmerQuicklinks;
            LinearLayout shimmerQuicklinks = ViewBindings.findChildViewById(rootView, id);
            if (shimmerQuicklinks == null) {
                break missingId;
            }
            id = R.id.shimmerSpotlight;
            RelativeLayout shimmerSpotlight = ViewBindings.findChildViewById(rootView, id);
            if (shimmerSpotlight == null) {
                break missingId;
            }
            View shimmerText = ViewBindings.findChildViewById(rootView, R.id.shimmerText);

            return new ShimmerLayoutDiscoverFeedBinding(rootLayout, imageGradient, imageGradientLeft,
                rootLayout, shimmerPanel1, shimmerPanel2, shimmerQuicklinks, shimmerSpotlight,
                shimmerText);
        }
        // Only a required view can be named here. For example, with imageGradientLeft and
        // shimmerQuicklinks both absent, the first null is kept without breaking, then id becomes
        // R.id.shimmerQuicklinks and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
