/*
 * Binds the channel page feed shimmer layout, which has no child views to look up, so bind only
 * casts the root and stores it twice, as rootLayout and as container.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.mobile.play.R;

/** Binding for {@code res:/layout/shimmer_layout_channel_page_feed.xml} */
public final class ShimmerLayoutChannelPageFeedBinding implements ViewBinding {
    @SuppressWarnings("NullableProblems")
    @NonNull private final ConstraintLayout rootLayout;
    @NonNull public final ConstraintLayout container;    
    @SuppressWarnings("NullableProblems")
    private ShimmerLayoutChannelPageFeedBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout container) {
        this.rootLayout = rootLayout;
        this.container = container;
    }
    @Override public @NonNull ConstraintLayout getRoot() {
        return rootLayout;
    }
    public static @NonNull ShimmerLayoutChannelPageFeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * With attachToRoot true, root must be non-null because addView is called on it after
     * inflating.
     */
    public static @NonNull ShimmerLayoutChannelPageFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View root1 = inflater.inflate(R.layout.shimmer_layout_channel_page_feed, root, false);
        if (attachToRoot) {
            root.addView(root1);
        }
        return bind(root1);
    }

    public static @NonNull ShimmerLayoutChannelPageFeedBinding bind(@NonNull View rootView) {
        // Without this check the cast would accept null and build a binding whose root is null;
        // here null fails at once with a NullPointerException whose message is rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if rootView is not a ConstraintLayout.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        return new ShimmerLayoutChannelPageFeedBinding(rootLayout, rootLayout);
    }
}
