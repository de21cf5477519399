/*
 * Wraps layout_equal_action_basic_dialog in an object holding typed references to its root
 * LinearLayout and nine descendant views. Either inflate overload builds the view tree and hands
 * it to bind. bind looks up each child by ID, throws on the first one absent, and only then passes
 * everything to the private constructor. Callers reach the views through the public final fields
 * and the root through getRoot, so each lookup happens once per binding rather than on every
 * access.
 */
package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutEqualActionBasicDialogBinding implements ViewBinding {

    /**
     * Holds the view given to bind, cast to LinearLayout; it is private and reached only through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final AppCompatTextView secondLabel;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final AppCompatTextView thirdLabel;

    @NonNull
    public final AppCompatTextView footerLabel;

    /**
     * Private, so bind is the only way to build an instance; it stores each reference as given and
     * checks nothing itself, relying on bind to have rejected every null.
     */
    private LayoutEqualActionBasicDialogBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull ImageView firstIcon,
        @NonNull AppCompatTextView firstLabel,
        @NonNull LinearLayout firstRow,
        @NonNull ImageView secondIcon,
        @NonNull AppCompatTextView secondLabel,
        @NonNull LinearLayout thirdRow,
        @NonNull ImageView thirdIcon,
        @NonNull AppCompatTextView thirdLabel,
        @NonNull AppCompatTextView footerLabel
    ) {
        this.rootLayout = rootLayout;
        this.firstIcon = firstIcon;
        this.firstLabel = firstLabel;
        this.firstRow = firstRow;
        this.secondIcon = secondIcon;
        this.secondLabel = secondLabel;
        this.thirdRow = thirdRow;
        this.thirdIcon = thirdIcon;
        this.thirdLabel = thirdLabel;
        this.footerLabel = footerLabel;
    }

    /**
     * Searches below rootView for the nine IDs in the order of the locals below; the first one not
     * found ends the method with a NullPointerException, and the later IDs are never looked up.
     */
    @NonNull
    public static LayoutEqualActionBasicDialogBinding bind(@NonNull View rootView) {
        // Reading each ID into a local first lets the failure branch pass getResourceName the same
        // int that was searched for.
        final int firstIconId = R.id.first_icon;
        final int firstLabelId = R.id.first_label;
        final int firstRowId = R.id.first_row;
        final int secondIconId = R.id.second_icon;
        final int secondLabelId = R.id.second_label;
        final int thirdRowId = R.id.third_row;
        final int thirdIconId = R.id.third_icon;
        final int thirdLabelId = R.id.third_label;
        final int footerLabelId = R.id.footer_label;

        ImageView firstIcon = ViewBindings.findChildViewById(rootView, firstIconId);
        if (firstIcon == null) {
            // getResourceName turns the int ID back into its "package:id/name" form, so the
            // message ends in, for example, id/first_icon rather than a raw number.
            String resourceName = rootView.getResources().getResourceName(firstIconId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, firstLabelId);
        if (firstLabel == null) {
            String resourceName = rootView.getResources().getResourceName(firstLabelId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        LinearLayout firstRow = ViewBindings.findChildViewById(rootView, firstRowId);
        if (firstRow == null) {
            String resourceName = rootView.getResources().getResourceName(firstRowId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        ImageView secondIcon = ViewBindings.findChildViewById(rootView, secondIconId);
        if (secondIcon == null) {
            String resourceName = rootView.getResources().getResourceName(secondIconId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, secondLabelId);
        if (secondLabel == null) {
            String resourceName = rootView.getResources().getResourceName(secondLabelId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, thirdRowId);
        if (thirdRow == null) {
            String resourceName = rootView.getResources().getResourceName(thirdRowId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        ImageView thirdIcon = ViewBindings.findChildViewById(rootView, thirdIconId);
        if (thirdIcon == null) {
            String resourceName = rootView.getResources().getResourceName(thirdIconId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, thirdLabelId);
        if (thirdLabel == null) {
            String resourceName = rootView.getResources().getResourceName(thirdLabelId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        AppCompatTextView footerLabel = ViewBindings.findChildViewById(rootView, footerLabelId);
        if (footerLabel == null) {
            String resourceName = rootView.getResources().getResourceName(footerLabelId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast comes after all nine lookups, so a root that is not a LinearLayout fails with
        // ClassCastException only once every child was found.
        return new LayoutEqualActionBasicDialogBinding(
            (LinearLayout) rootView,
            firstIcon,
            firstLabel,
            firstRow,
            secondIcon,
            secondLabel,
            thirdRow,
            thirdIcon,
            thirdLabel,
            footerLabel
        );
    }

    /**
     * Passes no parent, so the root's layout_ attributes are not turned into LayoutParams and the
     * view is attached nowhere; the caller must add getRoot to a hierarchy itself.
     */
    @NonNull
    public static LayoutEqualActionBasicDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEqualActionBasicDialogBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Giving parent while always passing false lets LayoutInflater build LayoutParams from the
        // root's attributes without adding the view yet.
        View root = inflater.inflate(R.layout.layout_equal_action_basic_dialog, parent, false);
        // Attaching is done by hand with addView, which keeps those params; parent must be
        // non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }

        // bind searches only below root, so its result is the same whether or not root was just
        // added to parent.
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
