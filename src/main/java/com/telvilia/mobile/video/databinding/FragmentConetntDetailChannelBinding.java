/*
 * Binds the views of the fragment_conetnt_detail_channel layout to final typed fields, rooted at a
 * ConstraintLayout. inflate creates the tree and passes it to bind, or a caller passes an existing
 * tree to bind directly. bind checks seventeen IDs one after another and wraps the two shimmer
 * includes in nested bindings. Any absent ID ends the chain and raises an exception naming that
 * ID. Besides plain text and image views, the object exposes layout helpers such as a Barrier and
 * a view held only as View, plus the project's own GracePeriodInformationView.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.channels.history.views.GracePeriodInformationView;

public final class FragmentConetntDetailChannelBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the supplied view to ConstraintLayout, which fixes the
     * layout's required top element.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Barrier takes its position from the views it references, and other views
     * can be constrained to it; it draws nothing itself.
     */
    @NonNull
    public final Barrier barrierDivider;

    @NonNull
    public final ConstraintLayout clChannelEntry;

    @NonNull
    public final ConstraintLayout clFeedError;

    /**
     * A nested binding for an included layout; its inner views are resolved by that binding's own
     * bind, not by this class.
     */
    @NonNull
    public final ShimmerLayoutChannelCdpFeedBinding feedShimmerContainer;

    /**
     * Typed as the project's own view class, so the element with this ID must be that class or a
     * subclass, or the typed lookup in bind fails with ClassCastException.
     */
    @NonNull
    public final GracePeriodInformationView gracePeriodInfo;

    /**
     * Held only as View, so any view class with this ID passes bind, and callers need a cast to
     * reach type-specific methods.
     */
    @NonNull
    public final View guidelineCenter;

    @NonNull
    public final ImageView ivChannelChevron;

    @NonNull
    public final ImageView ivChannelIcon;

    @NonNull
    public final ShimmerLayoutChannelCdpMetaDataBinding metaDataShimmerContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvChannelDescription;

    @NonNull
    public final TextView tvChannelInfoSubscriptionTitle;

    @NonNull
    public final TextView tvChannelSubTitle;

    @NonNull
    public final TextView tvChannelTitle;

    @NonNull
    public final TextView tvErrorMessage;

    @NonNull
    public final TextView tvReload;

    @NonNull
    public final View vDivider;

    /**
     * Only bind calls this, after confirming each view exists, which is what keeps every public
     * field non-null.
     */
    private FragmentConetntDetailChannelBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierDivider, @NonNull ConstraintLayout clChannelEntry,
            @NonNull ConstraintLayout clFeedError,
            @NonNull ShimmerLayoutChannelCdpFeedBinding feedShimmerContainer,
            @NonNull GracePeriodInformationView gracePeriodInfo,
            @NonNull View guidelineCenter, @NonNull ImageView ivChannelChevron,
            @NonNull ImageView ivChannelIcon,
            @NonNull ShimmerLayoutChannelCdpMetaDataBinding metaDataShimmerContainer,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvChannelDescription,
            @NonNull TextView tvChannelInfoSubscriptionTitle, @NonNull TextView tvChannelSubTitle,
            @NonNull TextView tvChannelTitle, @NonNull TextView tvErrorMessage,
            @NonNull TextView tvReload, @NonNull View vDivider) {
        this.rootView = rootView;
        this.barrierDivider = barrierDivider;
        this.clChannelEntry = clChannelEntry;
        this.clFeedError = clFeedError;
        this.feedShimmerContainer = feedShimmerContainer;
        this.gracePeriodInfo = gracePeriodInfo;
        this.guidelineCenter = guidelineCenter;
        this.ivChannelChevron = ivChannelChevron;
        this.ivChannelIcon = ivChannelIcon;
        this.metaDataShimmerContainer = metaDataShimmerContainer;
        this.recyclerView = recyclerView;
        this.tvChannelDescription = tvChannelDescription;
        this.tvChannelInfoSubscriptionTitle = tvChannelInfoSubscriptionTitle;
        this.tvChannelSubTitle = tvChannelSubTitle;
        this.tvChannelTitle = tvChannelTitle;
        this.tvErrorMessage = tvErrorMessage;
        this.tvReload = tvReload;
        this.vDivider = vDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConetntDetailChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConetntDetailChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when given, only shapes the root's layout params during inflation; attachment
        // happens in the next step, not inside inflate.
        View root = inflater.inflate(R.layout.fragment_conetnt_detail_channel, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attachToParent is true but parent is null.
            parent.addView(root);
        }
        // If bind then fails, the root stays added to parent even though no binding is returned.
        return bind(root);
    }

    @NonNull
    public static FragmentConetntDetailChannelBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so it survives the break and identifies which lookup
        // failed.
        int id;
        // Every failed check breaks to the throw after the block; the first missing ID in this
        // order is the one reported, even if later ones are missing too.
        missingId: {
            id = R.id.barrierDivider;
            Barrier barrierDivider = ViewBindings.findChildViewById(rootView, id);
            if (barrierDivider == null) {
                break missingId;
            }

            id = R.id.clChannelEntry;
            ConstraintLayout clChannelEntry = ViewBindings.findChildViewById(rootView, id);
            if (clChannelEntry == null) {
                break missingId;
            }

            id = R.id.clFeedError;
            ConstraintLayout clFeedError = ViewBindings.findChildViewById(rootView, id);
            if (clFeedError == null) {
                break missingId;
            }

            id = R.id.feedShimmerContainer;
            // The include's root is found as a bare View and handed to the nested binding below.
            View feedShimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (feedShimmerContainer == null) {
                break missingId;
            }
            // Can throw from the nested binding if the included layout lacks one of its own IDs,
            // in which case the remaining lookups here never run.
            ShimmerLayoutChannelCdpFeedBinding binding_feedShimmerContainer = ShimmerLayoutChannelCdpFeedBinding.bind(feedShimmerContainer);

            id = R.id.gracePeriodInfo;
            GracePeriodInformationView gracePeriodInfo = ViewBindings.findChildViewById(rootView, id);
            if (gracePeriodInfo == null) {
                break missingId;
            }

            id = R.id.guidelineCenter;
            // Looked up as View, so no type check applies beyond the ID matching.
            View guidelineCenter = ViewBindings.findChildViewById(rootView, id);
            if (guidelineCenter == null) {
                break missingId;
            }

            id = R.id.ivChannelChevron;
            ImageView ivChannelChevron = ViewBindings.findChildViewById(rootView, id);
            if (ivChannelChevron == null) {
                break missingId;
            }

            id = R.id.ivChannelIcon;
            ImageView ivChannelIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivChannelIcon == null) {
                break missingId;
            }

            id = R.id.metaDataShimmerContainer;
            View metaDataShimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (metaDataShimmerContainer == null) {
                break missingId;
            }
            // The second included layout, handled the same way: found by ID, then bound by its own
            // binding class.
            ShimmerLayoutChannelCdpMetaDataBinding binding_metaDataShimmerContainer = ShimmerLayoutChannelCdpMetaDataBinding.bind(metaDataShimmerContainer);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvChannelDescription;
            TextView tvChannelDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelDescription == null) {
                break missingId;
            }

            id = R.id.tvChannelInfoSubscriptionTitle;
            TextView tvChannelInfoSubscriptionTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelInfoSubscriptionTitle == null) {
                break missingId;
            }

            id = R.id.tvChannelSubTitle;
            TextView tvChannelSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelSubTitle == null) {
                break missingId;
            }

            id = R.id.tvChannelTitle;
            TextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelTitle == null) {
                break missingId;
            }

            id = R.id.tvErrorMessage;
            TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorMessage == null) {
                break missingId;
            }

            id = R.id.tvReload;
            TextView tvReload = ViewBindings.findChildViewById(rootView, id);
            if (tvReload == null) {
                break missingId;
            }

            id = R.id.vDivider;
            View vDivider = ViewBindings.findChildViewById(rootView, id);
            if (vDivider == null) {
                break missingId;
            }

            // All seventeen views were found. A root that is not a ConstraintLayout throws
            // ClassCastException here rather than the missing-ID error.
            return new FragmentConetntDetailChannelBinding((ConstraintLayout) rootView,
                    barrierDivider, clChannelEntry, clFeedError, binding_feedShimmerContainer,
                    gracePeriodInfo, guidelineCenter, ivChannelChevron, ivChannelIcon,
                    binding_metaDataShimmerContainer, recyclerView, tvChannelDescription,
                    tvChannelInfoSubscriptionTitle, tvChannelSubTitle, tvChannelTitle,
                    tvErrorMessage, tvReload, vDivider);
        }
        // Resolves the failing numeric ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
