/*
 * Binds the channel CDP metadata shimmer layout, whose five children guidelineCenter,
 * ivChannelIcon, tvChannelDescription, tvChannelSubTitle and tvChannelTitle are all required.
 * inflate builds the view tree and passes it to bind, which looks up the children in that order
 * inside a labelled block and, on the first null, breaks out to throw a NullPointerException
 * naming that view's resource. On success every public field is non-null and container is the root
 * itself.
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

/** Binding for {@code res:/layout/shimmer_layout_channel_cdp_meta_data.xml} */
public final class ShimmerLayoutChannelCdpMetaDataBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootLayout;
    @NonNull public final View guidelineCenter;
    @NonNull public final View ivChannelIcon;
    /**
     * Same object as rootLayout; bind passes the root view for both.
     */
    @NonNull public final ConstraintLayout container;    @NonNull public final View tvChannelDescription;
    @NonNull public final View tvChannelSubTitle;
    @NonNull public final View tvChannelTitle;
    @SuppressWarnings("NullableProblems")
    private ShimmerLayoutChannelCdpMetaDataBinding(@NonNull ConstraintLayout rootLayout, @NonNull View guidelineCenter, @NonNull View ivChannelIcon, @NonNull ConstraintLayout container, @NonNull View tvChannelDescription, @NonNull View tvChannelSubTitle, @NonNull View tvChannelTitle) {
        this.rootLayout = rootLayout;
        this.guidelineCenter = guidelineCenter;
        this.ivChannelIcon = ivChannelIcon;
        this.container = container;
        this.tvChannelDescription = tvChannelDescription;
        this.tvChannelSubTitle = tvChannelSubTitle;
        this.tvChannelTitle = tvChannelTitle;
    }
    @Override public @NonNull ConstraintLayout getRoot() {
        return rootLayout;
    }
    public static @NonNull ShimmerLayoutChannelCdpMetaDataBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    /**
     * Passing root while inflating with false gives the view parent-derived layout params without
     * attaching it; root must be non-null when attachToRoot is true, since addView is then called
     * on it.
     */
    public static @NonNull ShimmerLayoutChannelCdpMetaDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        View root1 = inflater.inflate(R.layout.shimmer_layout_channel_cdp_meta_data, root, false);
        if (attachToRoot) {
            root.addView(root1);
        }
        return bind(root1);
    }

    public static @NonNull ShimmerLayoutChannelCdpMetaDataBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break it names the first child that
        // was missing.
        int id;
        missingId: {
            id = R.id.guidelineCenter;
            View guidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }
            id = R.id.ivChannelIcon;
            View ivChannelIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChannelIcon == null) {
                break missingId;
            }
            // The cast sits after the first two lookups, so a missing guidelineCenter or
            // ivChannelIcon is reported before a wrong root type would raise ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.tvChannelDescription;
            View tvChannelDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelDescription == null) {
                break missingId;
            }
            id = R.id.tvChannelSubTitle;
            View tvChannelSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelSubTitle == null) {
                break missingId;
            }
            id = R.id.tvChannelTitle;
            View tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelTitle == null) {
                break missingId;
            }

            return new ShimmerLayoutChannelCdpMetaDataBinding(rootLayout, guidelineCenter,
                ivChannelIcon, rootLayout, tvChannelDescription, tvChannelSubTitle, tvChannelTitle);
        }
        // For example, if ivChannelIcon is absent, id still equals R.id.ivChannelIcon here, the
        // message carries that ID's full resource name, and the later children are never looked
        // up. The String may share its name with the label because Java keeps labels in their own
        // namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
