/*
 * Wraps the placeholder_search_group layout, whose root is a ShimmerLayout, in one object with a
 * typed field for each child view, so callers look each view up only once. Callers either call
 * inflate, which inflates the layout and passes its root to bind, or call bind on a root view they
 * already hold. bind searches for each child by id in a fixed order. It stops at the first
 * required view that is absent and throws a NullPointerException naming that id. Otherwise it
 * builds an instance whose final fields stay as found.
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

public final class PlaceholderSearchGroupBinding implements ViewBinding {
    @NonNull
    private final ShimmerLayout rootView;

    @NonNull
    public final View placeholder11;

    @NonNull
    public final View placeholder12;

    /**
     * Nullable because bind looks placeholder13 up but never checks the result, so this is null
     * whenever the inflated tree has no view with that id; callers must test it before use.
     */
    @Nullable
    public final View placeholder13;

    @NonNull
    public final View placeholder21;

    @NonNull
    public final View placeholder22;

    @NonNull
    public final View placeholder23;

    /**
     * placeholder24 to placeholder27 are looked up without a check, like placeholder13, so any of
     * them can be null.
     */
    @Nullable
    public final View placeholder24;

    @Nullable
    public final View placeholder25;

    @Nullable
    public final View placeholder26;

    @Nullable
    public final View placeholder27;

    @NonNull
    public final View placeholder31;

    @NonNull
    public final View placeholder32;

    @NonNull
    public final View placeholder33;

    /**
     * placeholder34 to placeholder37 are likewise unchecked in bind and may be null.
     */
    @Nullable
    public final View placeholder34;

    @Nullable
    public final View placeholder35;

    @Nullable
    public final View placeholder36;

    @Nullable
    public final View placeholder37;

    @NonNull
    public final View placeholderGroupName1;

    @NonNull
    public final View placeholderGroupName2;

    /**
     * Holds the same object as rootView, because bind casts the root once for each of the two
     * slots.
     */
    @NonNull
    public final ShimmerLayout shimmerLayout;

    private PlaceholderSearchGroupBinding(@NonNull ShimmerLayout rootView,
            @NonNull View placeholder11, @NonNull View placeholder12,
            @Nullable View placeholder13, @NonNull View placeholder21,
            @NonNull View placeholder22, @NonNull View placeholder23,
            @Nullable View placeholder24, @Nullable View placeholder25,
            @Nullable View placeholder26, @Nullable View placeholder27,
            @NonNull View placeholder31, @NonNull View placeholder32,
            @NonNull View placeholder33, @Nullable View placeholder34,
            @Nullable View placeholder35, @Nullable View placeholder36,
            @Nullable View placeholder37, @NonNull View placeholderGroupName1,
            @NonNull View placeholderGroupName2, @NonNull ShimmerLayout shimmerLayout) {
        this.rootView = rootView;
        this.placeholder11 = placeholder11;
        this.placeholder12 = placeholder12;
        this.placeholder13 = placeholder13;
        this.placeholder21 = placeholder21;
        this.placeholder22 = placeholder22;
        this.placeholder23 = placeholder23;
        this.placeholder24 = placeholder24;
        this.placeholder25 = placeholder25;
        this.placeholder26 = placeholder26;
        this.placeholder27 = placeholder27;
        this.placeholder31 = placeholder31;
        this.placeholder32 = placeholder32;
        this.placeholder33 = placeholder33;
        this.placeholder34 = placeholder34;
        this.placeholder35 = placeholder35;
        this.placeholder36 = placeholder36;
        this.placeholder37 = placeholder37;
        this.placeholderGroupName1 = placeholderGroupName1;
        this.placeholderGroupName2 = placeholderGroupName2;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    @NonNull
    public ShimmerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaceholderSearchGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the root gets no layout params from a parent and is not
        // attached; the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaceholderSearchGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attachToParent is true, so the call returns the
        // layout's own root rather than parent; parent only supplies layout params, and the
        // explicit addView below does the attaching.
        View root = inflater.inflate(R.layout.placeholder_search_group, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must be non-null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaceholderSearchGroupBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        // Every required lookup assigns id before it searches, so when a break leaves the block,
        // id still holds the failing id. For example, a missing placeholder21 breaks with id equal
        // to R.id.placeholder21, and the code below the block reports it.
        missingId: {
            id = R.id.placeholder11;
            View placeholder11 = ViewBindings.findChildViewById(rootView, id);
            if (placeholder11 == null) {
                break missingId;
            }

            id = R.id.placeholder12;
            View placeholder12 = ViewBindings.findChildViewById(rootView, id);
            if (placeholder12 == null) {
                break missingId;
            }

            // No null check follows, so a missing placeholder13 does not stop binding; the same
            // holds for the other nullable lookups.
            id = R.id.placeholder13;
            View placeholder13 = ViewBindings.findChildViewById(rootView, id);

            id = R.id.placeholder21;
            View placeholder21 = ViewBindings.findChildViewById(rootView, id);
            if (placeholder21 == null) {
                break missingId;
            }

            id = R.id.placeholder22;
            View placeholder22 = ViewBindings.findChildViewById(rootView, id);
            if (placeholder22 == null) {
                break missingId;
            }

            id = R.id.placeholder23;
            View placeholder23 = ViewBindings.findChildViewById(rootView, id);
            if (placeholder23 == null) {
                break missingId;
            }

            id = R.id.placeholder24;
            View placeholder24 = ViewBindings.findChildViewById(rootView, id);

            id = R.id.placeholder25;
            View placeholder25 = ViewBindings.findChildViewById(rootView, id);

            id = R.id.placeholder26;
            View placeholder26 = ViewBindings.findChildViewById(rootView, id);

            id = R.id.placeholder27;
            View placeholder27 = ViewBindings.findChildViewById(rootView, id);

            id = R.id.placeholder31;
            View placeholder31 = ViewBindings.findChildViewById(rootView, id);
            if (placeholder31 == null) {
                break missingId;
            }

            id = R.id.placeholder32;
            View placeholder32 = ViewBindings.findChildViewById(rootView, id);
            if (placeholder32 == null) {
                break missingId;
            }

            id = R.id.placeholder33;
            View placeholder33 = ViewBindings.findChildViewById(rootView, id);
            if (placeholder33 == null) {
                break missingId;
            }

            id = R.id.placeholder34;
            View placeholder34 = ViewBindings.findChildViewById(rootView, id);

            id = R.id.placeholder35;
            View placeholder35 = ViewBindings.findChildViewById(rootView, id);

            id = R.id.placeholder36;
            View placeholder36 = ViewBindings.findChildViewById(rootView, id);

            id = R.id.placeholder37;
            View placeholder37 = ViewBindings.findChildViewById(rootView, id);

            id = R.id.placeholderGroupName1;
            View placeholderGroupName1 = ViewBindings.findChildViewById(rootView, id);
            if (placeholderGroupName1 == null) {
                break missingId;
            }

            id = R.id.placeholderGroupName2;
            View placeholderGroupName2 = ViewBindings.findChildViewById(rootView, id);
            if (placeholderGroupName2 == null) {
                break missingId;
            }

            // The root itself is the shimmerLayout field. If rootView is not a ShimmerLayout, this
            // cast throws ClassCastException rather than the missing-view error.
            ShimmerLayout shimmerLayout = (ShimmerLayout) rootView;

            return new PlaceholderSearchGroupBinding((ShimmerLayout) rootView, placeholder11,
                    placeholder12, placeholder13, placeholder21, placeholder22, placeholder23,
                    placeholder24, placeholder25, placeholder26, placeholder27, placeholder31,
                    placeholder32, placeholder33, placeholder34, placeholder35, placeholder36,
                    placeholder37, placeholderGroupName1, placeholderGroupName2, shimmerLayout);
        }
        // Reached only through a break. getResourceName turns the int id into its readable
        // package:type/entry form, so the message names the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
