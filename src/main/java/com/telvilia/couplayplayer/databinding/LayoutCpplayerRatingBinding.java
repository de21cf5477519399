/*
 * Wraps the rating layout's view tree in an object whose final fields point at its barriers,
 * texts, icons and nested layouts, so callers reach them without repeated lookups. Both inflate
 * overloads build the view tree from the layout resource and pass it to bind, and bind can also be
 * called on a view that already exists. bind looks up each required child by ID in a fixed order,
 * stops at the first absent one and throws a NullPointerException naming that ID. A binding is
 * therefore built only when every view is present. The root must be a ConstraintLayout, because
 * bind casts it and uses it as both root and contentLayout.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * View binding class for layout_cpplayer_rating.xml layout.
 */
public final class LayoutCpplayerRatingBinding implements ViewBinding {
    /**
     * Root of the bound tree. bind stores the cast rootView here and getRoot returns it, so this
     * is the view to add to a parent or set as screen content.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * The three barriers come from R.id.ratingFirstBarrier, R.id.ratingSecondBarrier and
     * R.id.ratingThirdBarrier. bind checks them before anything else, so a layout lacking one
     * fails before any text view is looked up.
     */
    @NonNull
    public final Barrier firstBarrier;

    @NonNull
    public final Barrier secondBarrier;

    @NonNull
    public final Barrier thirdBarrier;

    /**
     * Not found by a child lookup: bind assigns the cast root view here. This field and root
     * therefore refer to the same ConstraintLayout, and a change made through either one affects a
     * single view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Like every view field here, this is non-null because bind builds the binding only after its
     * lookup succeeded. The ordinal in each field name matches the ID that bind uses, so firstText
     * comes from R.id.ratingFirstText.
     */
    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Found under R.id.ratingLayout. In bind's order it is looked up after thirdText and before
     * the run of icons and texts.
     */
    @NonNull
    public final LinearLayout ratingLayout;

    /**
     * In bind's lookup order each icon is followed by one text: firstIcon then fourthText,
     * secondIcon then fifthText, and so on up to eighthIcon then eleventhText.
     */
    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView fourthText;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView fifthText;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final TextView sixthText;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final TextView seventhText;

    @NonNull
    public final ImageView fifthIcon;

    @NonNull
    public final TextView eighthText;

    @NonNull
    public final ImageView sixthIcon;

    @NonNull
    public final TextView ninthText;

    @NonNull
    public final ImageView seventhIcon;

    @NonNull
    public final TextView tenthText;

    @NonNull
    public final ImageView eighthIcon;

    @NonNull
    public final TextView eleventhText;

    /**
     * A ConstraintLayout found among the descendants under R.id.ratingItemLayout. Because it comes
     * from a child lookup, it is a different view from root and contentLayout.
     */
    @NonNull
    public final ConstraintLayout ratingItemLayout;

    /**
     * The two captions are looked up last in bind. A missing caption is reported only when every
     * earlier view was found.
     */
    @NonNull
    public final TextView firstCaption;

    @NonNull
    public final TextView secondCaption;

    /**
     * Private, so instances come only from bind, after each lookup has been checked. The argument
     * order must match the long constructor call in bind exactly, because many parameters share a
     * type and a swap would still compile.
     */
    private LayoutCpplayerRatingBinding(@NonNull ConstraintLayout root,
            @NonNull Barrier firstBarrier,
            @NonNull Barrier secondBarrier,
            @NonNull Barrier thirdBarrier,
            @NonNull ConstraintLayout contentLayout,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull LinearLayout ratingLayout,
            @NonNull ImageView firstIcon,
            @NonNull TextView fourthText,
            @NonNull ImageView secondIcon,
            @NonNull TextView fifthText,
            @NonNull ImageView thirdIcon,
            @NonNull TextView sixthText,
            @NonNull ImageView fourthIcon,
            @NonNull TextView seventhText,
            @NonNull ImageView fifthIcon,
            @NonNull TextView eighthText,
            @NonNull ImageView sixthIcon,
            @NonNull TextView ninthText,
            @NonNull ImageView seventhIcon,
            @NonNull TextView tenthText,
            @NonNull ImageView eighthIcon,
            @NonNull TextView eleventhText,
            @NonNull ConstraintLayout ratingItemLayout,
            @NonNull TextView firstCaption,
            @NonNull TextView secondCaption) {
        // Plain assignments with no checks of their own; the non-null guarantee comes entirely
        // from bind.
        this.root = root;
        this.firstBarrier = firstBarrier;
        this.secondBarrier = secondBarrier;
        this.thirdBarrier = thirdBarrier;
        this.contentLayout = contentLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.ratingLayout = ratingLayout;
        this.firstIcon = firstIcon;
        this.fourthText = fourthText;
        this.secondIcon = secondIcon;
        this.fifthText = fifthText;
        this.thirdIcon = thirdIcon;
        this.sixthText = sixthText;
        this.fourthIcon = fourthIcon;
        this.seventhText = seventhText;
        this.fifthIcon = fifthIcon;
        this.eighthText = eighthText;
        this.sixthIcon = sixthIcon;
        this.ninthText = ninthText;
        this.seventhIcon = seventhIcon;
        this.tenthText = tenthText;
        this.eighthIcon = eighthIcon;
        this.eleventhText = eleventhText;
        this.ratingItemLayout = ratingItemLayout;
        this.firstCaption = firstCaption;
        this.secondCaption = secondCaption;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use
     * constraint-layout methods without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the layout_ attributes on the root
     * element are not resolved against any container, and the view is left detached.
     */
    @NonNull
    public static LayoutCpplayerRatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because parent.addView is called on it.
     */
    @NonNull
    public static LayoutCpplayerRatingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // the parent, and bind can cast that root. The parent is still passed so it can supply
        // layout params, and the view is added by hand below.
        View view = inflater.inflate(R.layout.layout_cpplayer_rating, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Runs after addView, so when attachToParent is true the view is already inside parent by
        // the time bind checks its children.
        return bind(view);
    }

    /**
     * Returns a new binding on each call and caches nothing. rootView must be a ConstraintLayout,
     * or the cast below throws ClassCastException.
     */
    @NonNull
    public static LayoutCpplayerRatingBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup, so after a break it names the view that was
        // missing.
        int id;
        // Labeled block: each failed lookup breaks out to the throw below. The only normal exit is
        // the return at the end of the block.
        missingView: {
            id = R.id.ratingFirstBarrier;
            // findChildViewById searches rootView's descendants and skips rootView itself, so the
            // root's own ID can never satisfy these lookups.
            Barrier firstBarrier = ViewBindings.findChildViewById(rootView, id);
            if (firstBarrier == null) {
                break missingView;
            }
            id = R.id.ratingSecondBarrier;
            Barrier secondBarrier = ViewBindings.findChildViewById(rootView, id);
            if (secondBarrier == null) {
                break missingView;
            }
            id = R.id.ratingThirdBarrier;
            Barrier thirdBarrier = ViewBindings.findChildViewById(rootView, id);
            if (thirdBarrier == null) {
                break missingView;
            }
            // The cast comes after the barrier checks and before the other lookups. For example,
            // if rootView is a FrameLayout holding all three barriers, ClassCastException is
            // thrown here. If ratingSecondBarrier is missing, the NullPointerException naming it
            // is thrown first.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = R.id.ratingFirstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingView;
            }
            id = R.id.ratingSecondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingView;
            }
            id = R.id.ratingThirdText;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingView;
            }
            id = R.id.ratingLayout;
            LinearLayout ratingLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingLayout == null) {
                break missingView;
            }
            id = R.id.ratingFirstIcon;
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon == null) {
                break missingView;
            }
            id = R.id.ratingFourthText;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingView;
            }
            id = R.id.ratingSecondIcon;
            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondIcon == null) {
                break missingView;
            }
            id = R.id.ratingFifthText;
            TextView fifthText = ViewBindings.findChildViewById(rootView, id);
            if (fifthText == null) {
                break missingView;
            }
            id = R.id.ratingThirdIcon;
            ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon == null) {
                break missingView;
            }
            id = R.id.ratingSixthText;
            TextView sixthText = ViewBindings.findChildViewById(rootView, id);
            if (sixthText == null) {
                break missingView;
            }
            id = R.id.ratingFourthIcon;
            ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fourthIcon == null) {
                break missingView;
            }
            id = R.id.ratingSeventhText;
            TextView seventhText = ViewBindings.findChildViewById(rootView, id);
            if (seventhText == null) {
                break missingView;
            }
            id = R.id.ratingFifthIcon;
            ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
            if (fifthIcon == null) {
                break missingView;
            }
            id = R.id.ratingEighthText;
            TextView eighthText = ViewBindings.findChildViewById(rootView, id);
            if (eighthText == null) {
                break missingView;
            }
            id = R.id.ratingSixthIcon;
            ImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
            if (sixthIcon == null) {
                break missingView;
            }
            id = R.id.ratingNinthText;
            TextView ninthText = ViewBindings.findChildViewById(rootView, id);
            if (ninthText == null) {
                break missingView;
            }
            id = R.id.ratingSeventhIcon;
            ImageView seventhIcon = ViewBindings.findChildViewById(rootView, id);
            if (seventhIcon == null) {
                break missingView;
            }
            id = R.id.ratingTenthText;
            TextView tenthText = ViewBindings.findChildViewById(rootView, id);
            if (tenthText == null) {
                break missingView;
            }
            id = R.id.ratingEighthIcon;
            ImageView eighthIcon = ViewBindings.findChildViewById(rootView, id);
            if (eighthIcon == null) {
                break missingView;
            }
            id = R.id.ratingEleventhText;
            TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
            if (eleventhText == null) {
                break missingView;
            }
            id = R.id.ratingItemLayout;
            ConstraintLayout ratingItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (ratingItemLayout == null) {
                break missingView;
            }
            id = R.id.ratingFirstCaption;
            TextView firstCaption = ViewBindings.findChildViewById(rootView, id);
            if (firstCaption == null) {
                break missingView;
            }
            id = R.id.ratingSecondCaption;
            TextView secondCaption = ViewBindings.findChildViewById(rootView, id);
            if (secondCaption == null) {
                break missingView;
            }

            // Reached only when all 26 child lookups above returned non-null. root and
            // contentLayout both receive the same cast rootView.
            return new LayoutCpplayerRatingBinding((ConstraintLayout) rootView, firstBarrier, secondBarrier, thirdBarrier, contentLayout, firstText, secondText, thirdText, ratingLayout, firstIcon, fourthText, secondIcon, fifthText, thirdIcon, sixthText, fourthIcon, seventhText, fifthIcon, eighthText, sixthIcon, ninthText, seventhIcon, tenthText, eighthIcon, eleventhText, ratingItemLayout, firstCaption, secondCaption);
        }
        // getResourceName gives the full "package:id/entry" form. For example, when
        // R.id.ratingThirdBarrier is absent, id still holds that value from its lookup, and the
        // message ends with that entry name.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, since lookups stop at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
