/*
 * Gives typed access to the views of the fragment_my_coupon layout, which include a coupon list, a
 * filter area with a chip group and two chips, empty-state and error texts, a loading indicator
 * and a top action bar. The inflate methods produce the root view and hand it to bind, and callers
 * holding an inflated root can call bind directly. bind looks up each required child in a fixed
 * order, casts the root to CoordinatorLayout and builds a nested TopActionBarBinding for the
 * top_action_bar view. If any child is absent, no instance is created. A returned binding
 * therefore has every field set.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.purchase.view.BadgedChipView;
import com.google.android.material.chip.ChipGroup;

/**
 * All fields are final and assigned only in the private constructor, so a binding cannot be partly
 * filled or repointed at other views after bind returns.
 */
public final class FragmentMyCouponBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final Button buttonRefresh;

    @NonNull
    public final BadgedChipView chipAvailable;

    @NonNull
    public final BadgedChipView chipExpired;

    /**
     * Holds the same object as rootLayout, since bind obtains it by casting the root view rather
     * than by an id lookup.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final RecyclerView couponList;

    @NonNull
    public final ChipGroup filterChipGroup;

    @NonNull
    public final ConstraintLayout filterContainer;

    @NonNull
    public final HorizontalScrollView filterScrollView;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final AppCompatImageView imageEmptyState;

    @NonNull
    public final ScrollView scrollViewEmptyStateContainer;

    @NonNull
    public final TextView textAddCoupon;

    @NonNull
    public final TextView textCouponCount;

    @NonNull
    public final AppCompatTextView textEmptyStateDesc;

    @NonNull
    public final AppCompatTextView textEmptyStateTitle;

    @NonNull
    public final AppCompatTextView textErrorMessage;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Holds a TopActionBarBinding built from the top_action_bar view, not the raw view, so code
     * reaches the bar's children through this nested binding.
     */
    @NonNull
    public final TopActionBarBinding topActionBar;

    @NonNull
    public final ProgressBar viewLoading;

    private FragmentMyCouponBinding(@NonNull CoordinatorLayout rootLayout,
        @NonNull Guideline bottomGuideline, @NonNull Button buttonRefresh,
        @NonNull BadgedChipView chipAvailable, @NonNull BadgedChipView chipExpired,
        @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView couponList,
        @NonNull ChipGroup filterChipGroup, @NonNull ConstraintLayout filterContainer,
        @NonNull HorizontalScrollView filterScrollView, @NonNull ConstraintLayout headerLayout,
        @NonNull AppCompatImageView imageEmptyState,
        @NonNull ScrollView scrollViewEmptyStateContainer, @NonNull TextView textAddCoupon,
        @NonNull TextView textCouponCount, @NonNull AppCompatTextView textEmptyStateDesc,
        @NonNull AppCompatTextView textEmptyStateTitle, @NonNull AppCompatTextView textErrorMessage,
        @NonNull Toolbar toolbar, @NonNull TopActionBarBinding topActionBar,
        @NonNull ProgressBar viewLoading) {
        this.rootLayout = rootLayout;
        this.bottomGuideline = bottomGuideline;
        this.buttonRefresh = buttonRefresh;
        this.chipAvailable = chipAvailable;
        this.chipExpired = chipExpired;
        this.coordinatorLayout = coordinatorLayout;
        this.couponList = couponList;
        this.filterChipGroup = filterChipGroup;
        this.filterContainer = filterContainer;
        this.filterScrollView = filterScrollView;
        this.headerLayout = headerLayout;
        this.imageEmptyState = imageEmptyState;
        this.scrollViewEmptyStateContainer = scrollViewEmptyStateContainer;
        this.textAddCoupon = textAddCoupon;
        this.textCouponCount = textCouponCount;
        this.textEmptyStateDesc = textEmptyStateDesc;
        this.textEmptyStateTitle = textEmptyStateTitle;
        this.textErrorMessage = textErrorMessage;
        this.toolbar = toolbar;
        this.topActionBar = topActionBar;
        this.viewLoading = viewLoading;
    }

    /**
     * Returns the root that bind received, identical to coordinatorLayout, and this is the view to
     * attach or display.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes a null parent and attach false, so the result is detached and its root layout
     * parameters are not computed against a container.
     */
    @NonNull
    public static FragmentMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is accepted only with attachToParent false, because a true flag adds the
     * inflated root to parent.
     */
    @NonNull
    public static FragmentMyCouponBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always left to the next lines rather than to the inflater. With attach on,
        // inflate would return parent instead of the layout root, and bind must receive the layout
        // root.
        View root = inflater.inflate(R.layout.fragment_my_coupon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyCouponBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        // The checks run strictly in this order and the first failure ends the block, so only one
        // missing view is ever reported. For example, if both chipExpired and couponList are
        // absent, chipExpired is checked first, so id still holds R.id.chipExpired when the break
        // happens, and couponList is never looked up.
        missingId: {
            id = R.id.bottomGuideline;
            Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = R.id.buttonRefresh;
            Button buttonRefresh = ViewBindings.findChildViewById(rootView, id);
            if (buttonRefresh == null) {
                break missingId;
            }

            id = R.id.chipAvailable;
            // The lookup result is typed by the variable it is assigned to. A view with this id
            // but a different class fails with a ClassCastException here, not with the
            // missing-view error below.
            BadgedChipView chipAvailable = ViewBindings.findChildViewById(rootView, id);
            if (chipAvailable == null) {
                break missingId;
            }

            id = R.id.chipExpired;
            BadgedChipView chipExpired = ViewBindings.findChildViewById(rootView, id);
            if (chipExpired == null) {
                break missingId;
            }

            // The root must itself be a CoordinatorLayout. Any other root class fails at this
            // cast, and because it comes before the couponList lookup, such a root never reaches
            // the remaining checks.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.couponList;
            RecyclerView couponList = ViewBindings.findChildViewById(rootView, id);
            if (couponList == null) {
                break missingId;
            }

            id = R.id.filterChipGroup;
            ChipGroup filterChipGroup = ViewBindings.findChildViewById(rootView, id);
            if (filterChipGroup == null) {
                break missingId;
            }

            id = R.id.filterContainer;
            ConstraintLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
            if (filterContainer == null) {
                break missingId;
            }

            id = R.id.filterScrollView;
            HorizontalScrollView filterScrollView = ViewBindings.findChildViewById(rootView, id);
            if (filterScrollView == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.imageEmptyState;
            AppCompatImageView imageEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (imageEmptyState == null) {
                break missingId;
            }

            id = R.id.scrollViewEmptyStateContainer;
            ScrollView scrollViewEmptyStateContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewEmptyStateContainer == null) {
                break missingId;
            }

            id = R.id.textAddCoupon;
            TextView textAddCoupon = ViewBindings.findChildViewById(rootView, id);
            if (textAddCoupon == null) {
                break missingId;
            }

            id = R.id.textCouponCount;
            TextView textCouponCount = ViewBindings.findChildViewById(rootView, id);
            if (textCouponCount == null) {
                break missingId;
            }

            id = R.id.textEmptyStateDesc;
            AppCompatTextView textEmptyStateDesc = ViewBindings.findChildViewById(rootView, id);
            if (textEmptyStateDesc == null) {
                break missingId;
            }

            id = R.id.textEmptyStateTitle;
            AppCompatTextView textEmptyStateTitle = ViewBindings.findChildViewById(rootView, id);
            if (textEmptyStateTitle == null) {
                break missingId;
            }

            id = R.id.textErrorMessage;
            AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (textErrorMessage == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_action_bar;
            // Looked up as a plain View because the field keeps the binding made from it, not the
            // view. The nested bind call runs only after this null check passes.
            View topActionBar = ViewBindings.findChildViewById(rootView, id);
            if (topActionBar == null) {
                break missingId;
            }
            TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

            id = R.id.viewLoading;
            ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The root is passed once as rootLayout and
            // again, through the earlier cast, as coordinatorLayout.
            return new FragmentMyCouponBinding((CoordinatorLayout) rootView, bottomGuideline,
                buttonRefresh, chipAvailable, chipExpired, coordinatorLayout, couponList,
                filterChipGroup, filterContainer, filterScrollView, headerLayout, imageEmptyState,
                scrollViewEmptyStateContainer, textAddCoupon, textCouponCount, textEmptyStateDesc,
                textEmptyStateTitle, textErrorMessage, toolbar, binding_topActionBar, viewLoading);
        }
        // Only a break reaches this point, so id always names a view that was not found.
        // getResourceName turns it into a full package:type/entry name, and the exception message
        // ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
