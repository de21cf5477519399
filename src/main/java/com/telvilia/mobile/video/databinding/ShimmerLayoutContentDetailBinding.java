/*
 * Binds the content detail shimmer layout, whose root is a ShimmerLayout from the shimmerlayout
 * library and whose seven children are all required. inflate builds the view tree and passes it to
 * bind, which looks up shimmerButtonWatchNow, shimmerImagePoster, the three description views,
 * shimmerTextInfo and shimmerTextTitle in that order, breaking out of a labelled block at the
 * first null to throw a NullPointerException that names the missing view. The returned binding
 * holds the root twice, as rootLayout and container.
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

/** Binding for {@code res:/layout/shimmer_layout_content_detail.xml} */
public final class ShimmerLayoutContentDetailBinding implements ViewBinding {
    @NonNull private final ShimmerLayout rootLayout;
    @NonNull public final View shimmerButtonWatchNow;
    /**
     * Same ShimmerLayout as rootLayout; bind passes the root for both, so the root is reachable
     * through a public field as well as getRoot.
     */
    @NonNull public final ShimmerLayout container;    @NonNull public final View shimmerImagePoster;
    @NonNull public final View shimmerTextDescription1;
    @NonNull public final View shimmerTextDescription2;
    @NonNull public final View shimmerTextDescription3;
    @NonNull public final View shimmerTextInfo;
    @NonNull public final View shimmerTextTitle;
    @SuppressWarnings("NullableProblems")
    private ShimmerLayoutContentDetailBinding(@NonNull ShimmerLayout rootLayout, @NonNull View shimmerButtonWatchNow, @NonNull ShimmerLayout container, @NonNull View shimmerImagePoster, @NonNull View shimmerTextDescription1, @NonNull View shimmerTextDescription2, @NonNull View shimmerTextDescription3, @NonNull View shimmerTextInfo, @NonNull View shimmerTextTitle) {
        this.rootLayout = rootLayout;
        this.shimmerButtonWatchNow = shimmerButtonWatchNow;
        this.container = container;
        this.shimmerImagePoster = shimmerImagePoster;
        this.shimmerTextDescription1 = shimmerTextDescription1;
        this.shimmerTextDescription2 = shimmerTextDescription2;
        this.shimmerTextDescription3 = shimmerTextDescription3;
        this.shimmerTextInfo = shimmerTextInfo;
        this.shimmerTextTitle = shimmerTextTitle;
    }
    /**
     * Returns the ShimmerLayout itself, narrowing the View return type declared by ViewBinding.
     */
    @Override public @NonNull ShimmerLayout getRoot() {
        return rootLayout;
    }
    public static @NonNull ShimmerLayoutContentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * The view is inflated unattached with root only supplying layout params; when attachToRoot is
     * true, root must be non-null since addView is then called on it.
     */
    public static @NonNull ShimmerLayoutContentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View root1 = inflater.inflate(R.layout.shimmer_layout_content_detail, root, false);
        if (attachToRoot) {
            root.addView(root1);
        }
        return bind(root1);
    }

    public static @NonNull ShimmerLayoutContentDetailBinding bind(@NonNull View rootView) {
        // Set before each required lookup so that after a break it still holds the ID that failed.
        int id;
        missingId: {
            id = R.id.shimmerButtonWatchNow;
            View shimmerButtonWatchNow = ViewBindings.findChildViewById(rootView, id);
            if (shimmerButtonWatchNow == null) {
                break missingId;
            }
            // Cast after the first lookup, so a missing shimmerButtonWatchNow is reported before a
            // non-ShimmerLayout root would raise ClassCastException.
            ShimmerLayout rootLayout = (ShimmerLayout) rootView;
            id = R.id.shimmerImagePoster;
            View shimmerImagePoster = ViewBindings.findChildViewById(rootView, id);
            if (shimmerImagePoster == null) {
                break missingId;
            }
            id = R.id.shimmerTextDescription1;
            View shimmerTextDescription1 = ViewBindings.findChildViewById(rootView, id);
            if (shimmerTextDescription1 == null) {
                break missingId;
            }
            id = R.id.shimmerTextDescription2;
            View shimmerTextDescription2 = ViewBindings.findChildViewById(rootView, id);
            if (shimmerTextDescription2 == null) {
                break missingId;
            }
            id = R.id.shimmerTextDescription3;
            View shimmerTextDescription3 = ViewBindings.findChildViewById(rootView, id);
            if (shimmerTextDescription3 == null) {
                break missingId;
            }
            id = R.id.shimmerTextInfo;
            View shimmerTextInfo = ViewBindings.findChildViewById(rootView, id);
            if (shimmerTextInfo == null) {
                break missingId;
            }
            id = R.id.shimmerTextTitle;
            View shimmerTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (shimmerTextTitle == null) {
                break missingId;
            }

            return new ShimmerLayoutContentDetailBinding(rootLayout, shimmerButtonWatchNow, rootLayout,
                shimmerImagePoster, shimmerTextDescription1, shimmerTextDescription2, shimmerTextDescription3,
                shimmerTextInfo, shimmerTextTitle);
        }
        // Example: if shimmerTextDescription2 is absent, the first four lookups succeed, id is
        // R.id.shimmerTextDescription2 at the break, and the message names that resource;
        // shimmerTextDescription3, shimmerTextInfo and shimmerTextTitle are never searched, so
        // only the first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
