/*
 * Binds one recommendation item: a poster badge, poster, icon, overlay image and two texts. Each
 * is fetched once by ID and exposed as a final field. inflate creates the view and passes it to
 * bind. bind looks up each child in order and throws a NullPointerException naming the first
 * missing ID. The root must be a ConstraintLayout, since bind casts it and stores it as both root
 * and contentLayout.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.couplayplayer.view.badge.CpMultiPosterBadgeView;

import com.telvilia.mobile.play.R;

/**
 * View binding class for layout_cpplayer_recommendation_item.xml layout.
 */
public final class LayoutCpplayerRecommendationItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Typed as the custom CpMultiPosterBadgeView. If the view under
     * R.id.recommendationItemPosterBadge is of another class, the assignment in bind throws
     * ClassCastException rather than a missing-view error.
     */
    @NonNull
    public final CpMultiPosterBadgeView posterBadge;

    /**
     * Holds the same object as root, because bind fills it with the cast rootView instead of a
     * child lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView posterImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView overlayImage;

    /**
     * Private; bind calls it only after all six child lookups succeed.
     */
    private LayoutCpplayerRecommendationItemBinding(@NonNull ConstraintLayout root,
            @NonNull CpMultiPosterBadgeView posterBadge,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView posterImage,
            @NonNull ImageView iconImage,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull ImageView overlayImage) {
        this.root = root;
        this.posterBadge = posterBadge;
        this.contentLayout = contentLayout;
        this.posterImage = posterImage;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.overlayImage = overlayImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutCpplayerRecommendationItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the item is detached and its root layout_ attributes are not
        // resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCpplayerRecommendationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the item's own root, which bind casts. The
        // parent only supplies layout params, and attaching happens in the if below, which needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.layout_cpplayer_recommendation_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Builds a fresh binding each call and keeps no cache. A root that is not a ConstraintLayout
     * fails at the cast.
     */
    @NonNull
    public static LayoutCpplayerRecommendationItemBinding bind(@NonNull View rootView) {
        // Always set before each lookup, so it names the absent view when a break jumps to the
        // throw.
        int id;
        missingView: {
            id = R.id.recommendationItemPosterBadge;
            // The lookup skips rootView and searches only its descendants.
            CpMultiPosterBadgeView posterBadge = ViewBindings.findChildViewById(rootView, id);
            if (posterBadge == null) {
                break missingView;
            }
            // Cast after the badge check but before the remaining lookups. For example, a
            // FrameLayout root containing the badge throws ClassCastException here, while a root
            // without the badge throws the NullPointerException first.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.recommendationItemPosterImage;
            ImageView posterImage = ViewBindings.findChildViewById(rootView, id);
            if (posterImage == null) {
                break missingView;
            }
            id = R.id.recommendationItemIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingView;
            }
            id = R.id.recommendationItemTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingView;
            }
            id = R.id.recommendationItemSubtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingView;
            }
            id = R.id.recommendationItemOverlayImage;
            ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
            if (overlayImage == null) {
                break missingView;
            }

            // Reached only when no lookup was null. The same cast rootView is passed as both root
            // and contentLayout.
            return new LayoutCpplayerRecommendationItemBinding((ConstraintLayout) rootView, posterBadge, contentLayout, posterImage, iconImage, titleText, subtitleText, overlayImage);
        }
        // Only the first missing view is named, for example the "package:id/entry" form of
        // R.id.recommendationItemTitleText when that lookup is the first to fail.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
