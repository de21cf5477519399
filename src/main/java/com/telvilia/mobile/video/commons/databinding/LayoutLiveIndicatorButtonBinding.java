/*
 * Binds layout_live_indicator_button, whose views are inflated straight into a caller-supplied
 * parent rather than under a root the binding owns. inflate adds the layout's views to parent and
 * then calls bind on that same parent, so the parent becomes the root that getRoot returns. bind
 * resolves twenty-six required descendants by ID and stores them in public final fields for
 * callers to update. There is no overload that inflates without a parent and no attach flag: the
 * views always join the given parent.
 */
package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.video.commons.views.CountdownTimerView;
import com.github.mmin18.widget.RealtimeBlurView;

import com.telvilia.mobile.play.R;

import java.util.Objects;

/**
 * 라이브 인디케이터 버튼 레이아웃.
 */
public final class LayoutLiveIndicatorButtonBinding implements ViewBinding {

    /**
     * Holds whatever view bind was given; when built through inflate it is the caller's parent,
     * which may hold other children besides this layout's views.
     */
    @NonNull
    private final View rootView;

    /**
     * One of three FrameLayout fields, with drawableContainer and bannerContainer; each is tied to
     * its own ID, so their types alone do not tell them apart.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatTextView labelText;

    /**
     * One of two RealtimeBlurView fields; this one comes from blur_background and blurView from
     * blur_view, so they are separate views.
     */
    @NonNull
    public final RealtimeBlurView blurBackground;

    @NonNull
    public final ConstraintLayout overlayLayout;

    @NonNull
    public final AppCompatTextView liveText;

    @NonNull
    public final ImageView liveIcon;

    /**
     * The only RelativeLayout here; an element under progress_layout of another class fails at the
     * assignment in bind with ClassCastException, not the missing-view exception.
     */
    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final ImageView progressIcon;

    /**
     * Found under progress_bar, while loading, the other ProgressBar, comes from the loading ID.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * elapsedText and remainingText share a type and sit next to each other in the constructor, so
     * swapping their arguments would still compile yet bind each field to the other view.
     */
    @NonNull
    public final AppCompatTextView elapsedText;

    @NonNull
    public final AppCompatTextView remainingText;

    /**
     * leftPanel and rightPanel are both LinearLayout, found under left_panel and right_panel
     * respectively.
     */
    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    /**
     * Found under countdown_timer; wowGiftCountDown is a second CountdownTimerView from
     * wow_gift_count_down.
     */
    @NonNull
    public final CountdownTimerView countdownTimer;

    @NonNull
    public final ImageView customIcon;

    @NonNull
    public final RealtimeBlurView blurView;

    @NonNull
    public final CountdownTimerView wowGiftCountDown;

    @NonNull
    public final ImageView liveIndicatorImage;

    @NonNull
    public final FrameLayout drawableContainer;

    /**
     * This and textWowGiftCouponInfo are adjacent AppCompatTextView parameters, so the same
     * ordering care as elapsedText applies.
     */
    @NonNull
    public final AppCompatTextView textWowGiftCouponValue;

    @NonNull
    public final AppCompatTextView textWowGiftCouponInfo;

    @NonNull
    public final AppCompatTextView bannerText;

    @NonNull
    public final AppCompatTextView buttonText;

    @NonNull
    public final ProgressBar loading;

    @NonNull
    public final FrameLayout bannerContainer;

    /**
     * The last ID checked; it is reached only when all twenty-five earlier lookups succeeded.
     */
    @NonNull
    public final LinearLayout wowGiftContainer;

    /**
     * Private and called only from bind; the parameter order must match the argument list there,
     * since many neighbouring parameters share a type and a mismatch would not be caught by the
     * compiler.
     */
    private LayoutLiveIndicatorButtonBinding(
        @NonNull View rootView,
        @NonNull FrameLayout container,
        @NonNull AppCompatTextView labelText,
        @NonNull RealtimeBlurView blurBackground,
        @NonNull ConstraintLayout overlayLayout,
        @NonNull AppCompatTextView liveText,
        @NonNull ImageView liveIcon,
        @NonNull RelativeLayout progressLayout,
        @NonNull ImageView progressIcon,
        @NonNull ProgressBar progressBar,
        @NonNull AppCompatTextView elapsedText,
        @NonNull AppCompatTextView remainingText,
        @NonNull LinearLayout leftPanel,
        @NonNull LinearLayout rightPanel,
        @NonNull CountdownTimerView countdownTimer,
        @NonNull ImageView customIcon,
        @NonNull RealtimeBlurView blurView,
        @NonNull CountdownTimerView wowGiftCountDown,
        @NonNull ImageView liveIndicatorImage,
        @NonNull FrameLayout drawableContainer,
        @NonNull AppCompatTextView textWowGiftCouponValue,
        @NonNull AppCompatTextView textWowGiftCouponInfo,
        @NonNull AppCompatTextView bannerText,
        @NonNull AppCompatTextView buttonText,
        @NonNull ProgressBar loading,
        @NonNull FrameLayout bannerContainer,
        @NonNull LinearLayout wowGiftContainer
    ) {
        this.rootView = rootView;
        this.container = container;
        this.labelText = labelText;
        this.blurBackground = blurBackground;
        this.overlayLayout = overlayLayout;
        this.liveText = liveText;
        this.liveIcon = liveIcon;
        this.progressLayout = progressLayout;
        this.progressIcon = progressIcon;
        this.progressBar = progressBar;
        this.elapsedText = elapsedText;
        this.remainingText = remainingText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.countdownTimer = countdownTimer;
        this.customIcon = customIcon;
        this.blurView = blurView;
        this.wowGiftCountDown = wowGiftCountDown;
        this.liveIndicatorImage = liveIndicatorImage;
        this.drawableContainer = drawableContainer;
        this.textWowGiftCouponValue = textWowGiftCouponValue;
        this.textWowGiftCouponInfo = textWowGiftCouponInfo;
        this.bannerText = bannerText;
        this.buttonText = buttonText;
        this.loading = loading;
        this.bannerContainer = bannerContainer;
        this.wowGiftContainer = wowGiftContainer;
    }

    /**
     * Looks up all twenty-six children in declaration order and throws on the first one absent. No
     * cast is applied to rootView, so any View type is accepted.
     */
    @NonNull
    public static LayoutLiveIndicatorButtonBinding bind(@NonNull View rootView) {
        // Each ID is read once and reused for both the lookup and, on failure, getResourceName, so
        // the message always names the ID that was searched for.
        final int containerId = R.id.container;
        final int labelTextId = R.id.label_text;
        final int blurBackgroundId = R.id.blur_background;
        final int overlayLayoutId = R.id.overlay_layout;
        final int liveTextId = R.id.live_text;
        final int liveIconId = R.id.live_icon;
        final int progressLayoutId = R.id.progress_layout;
        final int progressIconId = R.id.progress_icon;
        final int progressBarId = R.id.progress_bar;
        final int elapsedTextId = R.id.elapsed_text;
        final int remainingTextId = R.id.remaining_text;
        final int leftPanelId = R.id.left_panel;
        final int rightPanelId = R.id.right_panel;
        final int countdownTimerId = R.id.countdown_timer;
        final int customIconId = R.id.custom_icon;
        final int blurViewId = R.id.blur_view;
        final int wowGiftCountDownId = R.id.wow_gift_count_down;
        final int liveIndicatorImageId = R.id.live_indicator_image;
        final int drawableContainerId = R.id.drawable_container;
        final int textWowGiftCouponValueId = R.id.text_wow_gift_coupon_value;
        final int textWowGiftCouponInfoId = R.id.text_wow_gift_coupon_info;
        final int bannerTextId = R.id.banner_text;
        final int buttonTextId = R.id.button_text;
        final int loadingId = R.id.loading;
        final int bannerContainerId = R.id.banner_container;
        final int wowGiftContainerId = R.id.wow_gift_container;

        // findChildViewById checks the children of rootView rather than rootView itself, returning
        // null when rootView is not a ViewGroup, so a plain View root fails at this first check
        // with the container's name. Children are searched in index order, and the first match
        // wins: if parent already held an earlier child carrying one of these IDs, that child is
        // bound instead of this layout's view.
        FrameLayout container = ViewBindings.findChildViewById(rootView, containerId);
        if (container == null) {
            // The message reads "Missing required view with ID: " followed by the resource name,
            // ending in id/container for this branch.
            String resourceName = rootView.getResources().getResourceName(containerId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, labelTextId);
        if (labelText == null) {
            String resourceName = rootView.getResources().getResourceName(labelTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The found view's class is fixed by the assignment; a view under blur_background of
        // another class throws ClassCastException here instead of the NullPointerException below.
        RealtimeBlurView blurBackground = ViewBindings.findChildViewById(rootView, blurBackgroundId);
        if (blurBackground == null) {
            String resourceName = rootView.getResources().getResourceName(blurBackgroundId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        ConstraintLayout overlayLayout = ViewBindings.findChildViewById(rootView, overlayLayoutId);
        if (overlayLayout == null) {
            String resourceName = rootView.getResources().getResourceName(overlayLayoutId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        AppCompatTextView liveText = ViewBindings.findChildViewById(rootView, liveTextId);
        if (liveText == null) {
            String resourceName = rootView.getResources().getResourceName(liveTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        ImageView liveIcon = ViewBindings.findChildViewById(rootView, liveIconId);
        if (liveIcon == null) {
            String resourceName = rootView.getResources().getResourceName(liveIconId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        RelativeLayout progressLayout = ViewBindings.findChildViewById(rootView, progressLayoutId);
        if (progressLayout == null) {
            String resourceName = rootView.getResources().getResourceName(progressLayoutId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        ImageView progressIcon = ViewBindings.findChildViewById(rootView, progressIconId);
        if (progressIcon == null) {
            String resourceName = rootView.getResources().getResourceName(progressIconId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, progressBarId);
        if (progressBar == null) {
            String resourceName = rootView.getResources().getResourceName(progressBarId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        AppCompatTextView elapsedText = ViewBindings.findChildViewById(rootView, elapsedTextId);
        if (elapsedText == null) {
            String resourceName = rootView.getResources().getResourceName(elapsedTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        AppCompatTextView remainingText = ViewBindings.findChildViewById(rootView, remainingTextId);
        if (remainingText == null) {
            String resourceName = rootView.getResources().getResourceName(remainingTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, leftPanelId);
        if (leftPanel == null) {
            String resourceName = rootView.getResources().getResourceName(leftPanelId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, rightPanelId);
        if (rightPanel == null) {
            String resourceName = rootView.getResources().getResourceName(rightPanelId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Two CountdownTimerView lookups exist, this one and wow_gift_count_down further down;
        // each must find its own ID.
        CountdownTimerView countdownTimer = ViewBindings.findChildViewById(rootView, countdownTimerId);
        if (countdownTimer == null) {
            String resourceName = rootView.getResources().getResourceName(countdownTimerId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        ImageView customIcon = ViewBindings.findChildViewById(rootView, customIconId);
        if (customIcon == null) {
            String resourceName = rootView.getResources().getResourceName(customIconId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        RealtimeBlurView blurView = ViewBindings.findChildViewById(rootView, blurViewId);
        if (blurView == null) {
            String resourceName = rootView.getResources().getResourceName(blurViewId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        CountdownTimerView wowGiftCountDown = ViewBindings.findChildViewById(rootView, wowGiftCountDownId);
        if (wowGiftCountDown == null) {
            String resourceName = rootView.getResources().getResourceName(wowGiftCountDownId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        ImageView liveIndicatorImage = ViewBindings.findChildViewById(rootView, liveIndicatorImageId);
        if (liveIndicatorImage == null) {
            String resourceName = rootView.getResources().getResourceName(liveIndicatorImageId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        FrameLayout drawableContainer = ViewBindings.findChildViewById(rootView, drawableContainerId);
        if (drawableContainer == null) {
            String resourceName = rootView.getResources().getResourceName(drawableContainerId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        AppCompatTextView textWowGiftCouponValue = ViewBindings.findChildViewById(rootView, textWowGiftCouponValueId);
        if (textWowGiftCouponValue == null) {
            String resourceName = rootView.getResources().getResourceName(textWowGiftCouponValueId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        AppCompatTextView textWowGiftCouponInfo = ViewBindings.findChildViewById(rootView, textWowGiftCouponInfoId);
        if (textWowGiftCouponInfo == null) {
            String resourceName = rootView.getResources().getResourceName(textWowGiftCouponInfoId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        AppCompatTextView bannerText = ViewBindings.findChildViewById(rootView, bannerTextId);
        if (bannerText == null) {
            String resourceName = rootView.getResources().getResourceName(bannerTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        AppCompatTextView buttonText = ViewBindings.findChildViewById(rootView, buttonTextId);
        if (buttonText == null) {
            String resourceName = rootView.getResources().getResourceName(buttonTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // A second ProgressBar, separate from progress_bar; both must be present.
        ProgressBar loading = ViewBindings.findChildViewById(rootView, loadingId);
        if (loading == null) {
            String resourceName = rootView.getResources().getResourceName(loadingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, bannerContainerId);
        if (bannerContainer == null) {
            String resourceName = rootView.getResources().getResourceName(bannerContainerId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        LinearLayout wowGiftContainer = ViewBindings.findChildViewById(rootView, wowGiftContainerId);
        if (wowGiftContainer == null) {
            String resourceName = rootView.getResources().getResourceName(wowGiftContainerId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // rootView is stored without a cast, which is why getRoot is typed as plain View.
        return new LayoutLiveIndicatorButtonBinding(
            rootView,
            container,
            labelText,
            blurBackground,
            overlayLayout,
            liveText,
            liveIcon,
            progressLayout,
            progressIcon,
            progressBar,
            elapsedText,
            remainingText,
            leftPanel,
            rightPanel,
            countdownTimer,
            customIcon,
            blurView,
            wowGiftCountDown,
            liveIndicatorImage,
            drawableContainer,
            textWowGiftCouponValue,
            textWowGiftCouponInfo,
            bannerText,
            buttonText,
            loading,
            bannerContainer,
            wowGiftContainer
        );
    }

    /**
     * Needs a non-null parent because the layout's views are added into it directly and parent
     * then serves as the binding's root.
     */
    @NonNull
    public static LayoutLiveIndicatorButtonBinding inflate(
        @NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent
    ) {
        // The @NonNull annotation does no runtime check; this call throws a NullPointerException
        // with message "parent" before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this two-argument inflate attaches the inflated views to parent
        // and returns parent, so the result is not needed. Calling inflate twice on one parent
        // adds a second set of views with the same IDs, and bind would then find the first set for
        // every ID.
        inflater.inflate(R.layout.layout_live_indicator_button, parent);

        // Binds against parent, so every lookup scans all of parent's children, not only the views
        // just inflated.
        return bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the view passed to bind; after inflate that is the caller's parent.
        return rootView;
    }
}
