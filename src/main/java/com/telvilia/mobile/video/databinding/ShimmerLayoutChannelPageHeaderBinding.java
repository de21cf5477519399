/*
 * Binds the channel page header shimmer layout, whose only required child is vHeaderShimmer.
 * inflate builds the tree and calls bind, which casts the root, looks up that child, and throws a
 * NullPointerException naming its resource when it is missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/** Binding for {@code res:/layout/shimmer_layout_channel_page_header.xml} */
public final class ShimmerLayoutChannelPageHeaderBinding implements ViewBinding {
    @SuppressWarnings("NullableProblems")
    @NonNull private final ConstraintLayout rootLayout;
    /**
     * Same ConstraintLayout as rootLayout; bind passes the root for both.
     */
    @NonNull public final ConstraintLayout container;
    @NonNull public final View vHeaderShimmer;    
    @SuppressWarnings("NullableProblems")
    private ShimmerLayoutChannelPageHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout container, @NonNull View vHeaderShimmer) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.vHeaderShimmer = vHeaderShimmer;
    }
    @Override public @NonNull ConstraintLayout getRoot() {
        return rootLayout;
    }
    public static @NonNull ShimmerLayoutChannelPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * Inflating with false but passing root gives the view parent-derived layout params; root must
     * be non-null when attachToRoot is true.
     */
    public static @NonNull ShimmerLayoutChannelPageHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View root1 = inflater.inflate(R.layout.shimmer_layout_channel_page_header, root, false);
        if (attachToRoot) {
            root.addView(root1);
        }
        return bind(root1);
    }

    public static @NonNull ShimmerLayoutChannelPageHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Here the cast runs before the lookup, so a root of the wrong type raises
            // ClassCastException even if vHeaderShimmer is present.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.vHeaderShimmer;
            View vHeaderShimmer = ViewBindings.findChildViewById(rootView, id);
            if (vHeaderShimmer == null) {
                break missingId;
            }

            // Reached only when vHeaderShimmer was found, so every field of the binding is
            // non-null.
            return new ShimmerLayoutChannelPageHeaderBinding(rootLayout, rootLayout, vHeaderShimmer);
        }
        // This line is reached only through the break, so id is always R.id.vHeaderShimmer
        // here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
