/*
 * Binds the episode search shimmer layout, a ShimmerLayout root holding three required item views.
 * inflate builds the tree and calls bind, which checks the items in order and throws a
 * NullPointerException naming the first missing one; on success the root is stored as both
 * rootLayout and container.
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

/** Binding for {@code res:/layout/shimmer_layout_episode_search.xml} */
public final class ShimmerLayoutEpisodeSearchBinding implements ViewBinding {
    @NonNull private final ShimmerLayout rootLayout;
    /**
     * Same ShimmerLayout as rootLayout; bind passes the root for both.
     */
    @NonNull public final ShimmerLayout container;    @NonNull public final View firstItem;
    @NonNull public final View secondItem;
    @NonNull public final View thirdItem;
    @SuppressWarnings("NullableProblems")
    private ShimmerLayoutEpisodeSearchBinding(@NonNull ShimmerLayout rootLayout, @NonNull ShimmerLayout container, @NonNull View firstItem, @NonNull View secondItem, @NonNull View thirdItem) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
    }
    @Override public @NonNull ShimmerLayout getRoot() {
        return rootLayout;
    }
    public static @NonNull ShimmerLayoutEpisodeSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * Root only supplies layout params during inflation; if attachToRoot is true, root must be
     * non-null because addView is called on it.
     */
    public static @NonNull ShimmerLayoutEpisodeSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View root1 = inflater.inflate(R.layout.shimmer_layout_episode_search, root, false);
        if (attachToRoot) {
            root.addView(root1);
        }
        return bind(root1);
    }

    public static @NonNull ShimmerLayoutEpisodeSearchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast is the first step, so a root that is not a ShimmerLayout raises
            // ClassCastException before any item is checked.
            ShimmerLayout rootLayout = (ShimmerLayout) rootView;
            // The field names differ from the layout IDs: firstItem, secondItem and thirdItem come
            // from shimmer_list_item_first, shimmer_list_item_second and shimmer_list_item_third.
            id = R.id.shimmer_list_item_first;
            View firstItem = ViewBindings.findChildViewById(rootView, id);
            if (firstItem == null) {
                break missingId;
            }
            id = R.id.shimmer_list_item_second;
            View secondItem = ViewBindings.findChildViewById(rootView, id);
            if (secondItem == null) {
                break missingId;
            }
            id = R.id.shimmer_list_item_third;
            View thirdItem = ViewBindings.findChildViewById(rootView, id);
            if (thirdItem == null) {
                break missingId;
            }

            return new ShimmerLayoutEpisodeSearchBinding(rootLayout, rootLayout, firstItem, secondItem,
                thirdItem);
        }
        // If shimmer_list_item_second is absent, id holds its ID at the break and thirdItem is
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
