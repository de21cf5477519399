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
     * Typed as plain View because bind accepts any view and never casts it. After inflate this
     * holds the parent ViewGroup.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final RealtimeBlurView blurBackground;

    @NonNull
    public final ConstraintLayout overlayLayout;

    @NonNull
    public final AppCompatTextView liveText;

    @NonNull
    public final ImageView liveIcon;

    @NonNull
    public final RelativeLayout progressLayout;

    @NonNull
    public final ImageView progressIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView elapsedText;

    @NonNull
    public final AppCompatTextView remainingText;

    @NonNull
    public final LinearLayout leftPanel;

    @NonNull
    public final LinearLayout rightPanel;

    @NonNull
    public final CountdownTimerView countdownTimer;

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
        @NonNull CountdownTimerView countdownTimer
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
    }

    /**
     * Looks up all fourteen children in declaration order and throws on the first one absent. No
     * cast is applied to rootView, so any View type is accepted.
     */
    @NonNull
    public static LayoutLiveIndicatorButtonBinding bind(@NonNull View rootView) {
        // Every ID here is required; making a child optional in the layout would make bind throw
        // wherever it is left out.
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

        // findChildViewById searches below rootView, not rootView itself, so none of these IDs may
        // sit on the root view.
        FrameLayout container = ViewBindings.findChildViewById(rootView, containerId);
        if (container == null) {
            // The resource name is resolved only on failure, so the exception names the missing
            // ID.
            String resourceName = rootView.getResources().getResourceName(containerId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, labelTextId);
        if (labelText == null) {
            String resourceName = rootView.getResources().getResourceName(labelTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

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

        CountdownTimerView countdownTimer = ViewBindings.findChildViewById(rootView, countdownTimerId);
        if (countdownTimer == null) {
            String resourceName = rootView.getResources().getResourceName(countdownTimerId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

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
            countdownTimer
        );
    }

    /**
     * Inflates the layout straight into parent and binds parent as the root. Calling this twice on
     * the same parent adds a second copy of the views.
     */
    @NonNull
    public static LayoutLiveIndicatorButtonBinding inflate(
        @NonNull LayoutInflater inflater,
        @NonNull ViewGroup parent
    ) {
        // @NonNull is not checked at runtime; this throws NullPointerException with the message
        // "parent" before anything is inflated.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this two-argument inflate attaches the inflated views to parent,
        // so no addView call follows.
        inflater.inflate(R.layout.layout_live_indicator_button, parent);

        // Lookups cover all of parent's children in child order. If parent already holds a view
        // with one of these IDs, or this layout was inflated into it before, the earlier view is
        // bound.
        return bind(parent);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
