/*
 * Binds the feed onboarding banner layout, which holds one required OnboardingBannerView. inflate
 * attaches the layout to the given parent and hands the parent to bind. bind either returns a
 * holder with the banner found under R.id.onboardingBanner or throws a NullPointerException naming
 * that id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.onboarding.v2.views.OnboardingBannerView;

public final class LayoutFeedOnboardingBannerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final OnboardingBannerView onboardingBanner;

    private LayoutFeedOnboardingBannerBinding(@NonNull View rootView,
            @NonNull OnboardingBannerView onboardingBanner) {
        this.rootView = rootView;
        this.onboardingBanner = onboardingBanner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFeedOnboardingBannerBinding bind(@NonNull View rootView) {
        // A missing child leaves the block with its id kept for the error message.
        int id;
        missingId: {
            id = R.id.onboardingBanner;
            // Null when no view under rootView has this id; a view of another class under the id
            // fails with ClassCastException instead.
            OnboardingBannerView onboardingBanner = ViewBindings.findChildViewById(rootView, id);
            if (onboardingBanner == null) {
                break missingId;
            }

            return new LayoutFeedOnboardingBannerBinding(rootView, onboardingBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutFeedOnboardingBannerBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null)
            throw new NullPointerException("parent");
        // Attaches to parent, so getRoot later returns parent rather than the banner itself.
        inflater.inflate(R.layout.layout_feed_onboarding_banner, parent);
        return bind(parent);
    }
}
