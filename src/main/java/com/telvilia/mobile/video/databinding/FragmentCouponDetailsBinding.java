/*
 * Binds the coupon details layout: a ConstraintLayout root holding close and call-to-action
 * buttons, a coupon status view, three poster images, an overlay view, a divider, and title, code,
 * expiry, terms and value texts. It also binds guideline and barrier helpers. All sixteen child
 * views are required. bind resolves them in alphabetical id order and throws on the first one
 * missing, so a returned binding never holds a null field. inflate only adds creating the root
 * first and optionally attaching it to a parent.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.tvod.view.CouponStatusView;

public final class FragmentCouponDetailsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final Button ctaButton;

    @NonNull
    public final CouponStatusView couponStatusView;

    /**
     * Bound as a plain View, so a view of any type with the dividerView id is accepted; only its
     * presence is checked.
     */
    @NonNull
    public final View dividerView;

    /**
     * A Guideline is a ConstraintLayout helper that is not drawn. Views constrained to it move
     * when its position changes.
     */
    @NonNull
    public final Guideline leftGuideline;

    @NonNull
    public final Guideline rightGuideline;

    /**
     * A ConstraintLayout Barrier takes its position from the outermost edge of the views it
     * references. Views constrained to it follow whichever of those views extends furthest.
     */
    @NonNull
    public final Barrier posterBarrier;

    @NonNull
    public final ImageView firstPosterImage;

    @NonNull
    public final ImageView lastPosterImage;

    @NonNull
    public final ImageView midPosterImage;

    /**
     * Like dividerView, bound as a plain View, with only its presence checked.
     */
    @NonNull
    public final View lastPosterOverlay;

    @NonNull
    public final AppCompatTextView contentTitleText;

    @NonNull
    public final AppCompatTextView couponCodeText;

    @NonNull
    public final AppCompatTextView couponExpireText;

    @NonNull
    public final AppCompatTextView couponTermsText;

    @NonNull
    public final AppCompatTextView couponValueText;

    /**
     * Argument order matters because many parameters share a type: five AppCompatTextView, three
     * ImageView, two Guideline and two View. A swapped pair in bind would still compile but bind
     * the wrong view.
     */
    private FragmentCouponDetailsBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageButton closeButton,
            @NonNull Button ctaButton,
            @NonNull CouponStatusView couponStatusView,
            @NonNull View dividerView,
            @NonNull Guideline leftGuideline,
            @NonNull Guideline rightGuideline,
            @NonNull Barrier posterBarrier,
            @NonNull ImageView firstPosterImage,
            @NonNull ImageView lastPosterImage,
            @NonNull ImageView midPosterImage,
            @NonNull View lastPosterOverlay,
            @NonNull AppCompatTextView contentTitleText,
            @NonNull AppCompatTextView couponCodeText,
            @NonNull AppCompatTextView couponExpireText,
            @NonNull AppCompatTextView couponTermsText,
            @NonNull AppCompatTextView couponValueText) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.ctaButton = ctaButton;
        this.couponStatusView = couponStatusView;
        this.dividerView = dividerView;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.posterBarrier = posterBarrier;
        this.firstPosterImage = firstPosterImage;
        this.lastPosterImage = lastPosterImage;
        this.midPosterImage = midPosterImage;
        this.lastPosterOverlay = lastPosterOverlay;
        this.contentTitleText = contentTitleText;
        this.couponCodeText = couponCodeText;
        this.couponExpireText = couponExpireText;
        this.couponTermsText = couponTermsText;
        this.couponValueText = couponValueText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentCouponDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCouponDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params. The view is added by hand
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_coupon_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCouponDetailsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup breaks out of this block on null, leaving id set to the failing resource. No
        // view here is optional, so any absent id ends binding.
        missingId: {
            id = R.id.buttonClose;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.buttonCta;
            Button ctaButton = ViewBindings.findChildViewById(rootView, id);
            if (ctaButton == null) {
                break missingId;
            }

            id = R.id.couponStatusView;
            CouponStatusView couponStatusView = ViewBindings.findChildViewById(rootView, id);
            if (couponStatusView == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.guidelineLeft;
            Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
            if (leftGuideline == null) {
                break missingId;
            }

            id = R.id.guidelineRight;
            Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
            if (rightGuideline == null) {
                break missingId;
            }

            id = R.id.posterBarrier;
            Barrier posterBarrier = ViewBindings.findChildViewById(rootView, id);
            if (posterBarrier == null) {
                break missingId;
            }

            // The poster ids resolve as First, Last, then Mid. For example, a layout missing both
            // posterImageLast and posterImageMid reports posterImageLast.
            id = R.id.posterImageFirst;
            ImageView firstPosterImage = ViewBindings.findChildViewById(rootView, id);
            if (firstPosterImage == null) {
                break missingId;
            }

            id = R.id.posterImageLast;
            ImageView lastPosterImage = ViewBindings.findChildViewById(rootView, id);
            if (lastPosterImage == null) {
                break missingId;
            }

            id = R.id.posterImageMid;
            ImageView midPosterImage = ViewBindings.findChildViewById(rootView, id);
            if (midPosterImage == null) {
                break missingId;
            }

            id = R.id.posterLastOverlay;
            View lastPosterOverlay = ViewBindings.findChildViewById(rootView, id);
            if (lastPosterOverlay == null) {
                break missingId;
            }

            id = R.id.textContentTitle;
            AppCompatTextView contentTitleText = ViewBindings.findChildViewById(rootView, id);
            if (contentTitleText == null) {
                break missingId;
            }

            id = R.id.textCouponCode;
            AppCompatTextView couponCodeText = ViewBindings.findChildViewById(rootView, id);
            if (couponCodeText == null) {
                break missingId;
            }

            id = R.id.textCouponExpire;
            AppCompatTextView couponExpireText = ViewBindings.findChildViewById(rootView, id);
            if (couponExpireText == null) {
                break missingId;
            }

            id = R.id.textCouponTerms;
            AppCompatTextView couponTermsText = ViewBindings.findChildViewById(rootView, id);
            if (couponTermsText == null) {
                break missingId;
            }

            id = R.id.textCouponValue;
            AppCompatTextView couponValueText = ViewBindings.findChildViewById(rootView, id);
            if (couponValueText == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout at the top of the layout, and the
            // arguments follow the constructor's parameter order.
            return new FragmentCouponDetailsBinding((ConstraintLayout) rootView, closeButton, ctaButton, couponStatusView,
                    dividerView, leftGuideline, rightGuideline, posterBarrier, firstPosterImage, lastPosterImage, midPosterImage,
                    lastPosterOverlay, contentTitleText, couponCodeText, couponExpireText, couponTermsText, couponValueText);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows
        // the package, type and entry name rather than a raw integer.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
