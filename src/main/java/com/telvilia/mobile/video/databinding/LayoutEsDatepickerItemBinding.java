/*
 * Binds the date picker tab item, whose root is itself the ConstraintLayout, to its two text views
 * and the active-tab marker view. Unlike the other bindings, inflate here creates a standalone
 * root, adds it to the parent only when asked, and binds that new root. The bind method casts its
 * argument to ConstraintLayout and stores that same object as both the root and rootLayout.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutEsDatepickerItemBinding implements ViewBinding {
    /**
     * The same object as rootLayout, because bind passes the cast root for both arguments.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Exposes the root under a public name. getRoot returns this same view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView textDateTab;

    @NonNull
    public final AppCompatTextView textDayTab;

    @NonNull
    public final View viewActiveTab;

    private LayoutEsDatepickerItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout rootLayout, @NonNull AppCompatTextView textDateTab,
            @NonNull AppCompatTextView textDayTab, @NonNull View viewActiveTab) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.textDateTab = textDateTab;
        this.textDayTab = textDayTab;
        this.viewActiveTab = viewActiveTab;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEsDatepickerItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the layout gets no parent's LayoutParams
        // and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEsDatepickerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, while still letting a non-null parent
        // supply LayoutParams.
        View root = inflater.inflate(R.layout.layout_es_datepicker_item, parent, false);
        if (attachToParent) {
            // attachToParent is true with a null parent ends in a NullPointerException here, after
            // the layout has already been inflated.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEsDatepickerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A root that is not a ConstraintLayout fails with a ClassCastException before any id
            // lookup runs.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.textDateTab;
            AppCompatTextView textDateTab = ViewBindings.findChildViewById(rootView, id);
            if (textDateTab == null) {
                break missingId;
            }

            id = R.id.textDayTab;
            AppCompatTextView textDayTab = ViewBindings.findChildViewById(rootView, id);
            if (textDayTab == null) {
                break missingId;
            }

            id = R.id.viewActiveTab;
            View viewActiveTab = ViewBindings.findChildViewById(rootView, id);
            if (viewActiveTab == null) {
                break missingId;
            }

            // rootLayout fills both the private root slot and the public field, so the two never
            // differ.
            return new LayoutEsDatepickerItemBinding(rootLayout, rootLayout, textDateTab, textDayTab,
                    viewActiveTab);
        }
        // id still holds the last id tried, so the message names the first missing view in the
        // order textDateTab, textDayTab, viewActiveTab.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
