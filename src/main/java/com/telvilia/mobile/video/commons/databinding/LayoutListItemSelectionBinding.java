/*
 * Holds typed references to the icon and label of layout_list_item_selection along with its root
 * ConstraintLayout. bind finds the icon under selection_icon and the label under selection_text
 * below the given root. If either is missing, it throws a NullPointerException naming the first
 * absent ID. The inflate overloads build the tree and then call bind.
 */
package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutListItemSelectionBinding implements ViewBinding{
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final AppCompatTextView label;

    /**
     * Private, so bind is the only caller; it stores the three references unchanged.
     */
    private LayoutListItemSelectionBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView icon, @NonNull AppCompatTextView label) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    public static LayoutListItemSelectionBinding bind(@NonNull View rootView) {
        // The icon is checked first; when it is missing, the label ID is never tried and the
        // message names selection_icon.
        int iconId = R.id.selection_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, iconId);
        if (icon == null) {
            String resourceName = rootView.getResources().getResourceName(iconId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        int labelId = R.id.selection_text;
        AppCompatTextView label = ViewBindings.findChildViewById(rootView, labelId);

        if (label == null) {
            String resourceName = rootView.getResources().getResourceName(labelId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast follows both lookups, so a wrong root type surfaces as ClassCastException only
        // after both children were found.
        return new LayoutListItemSelectionBinding((ConstraintLayout)rootView, icon, label);
    }

    @NonNull
    public static LayoutListItemSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null because addView is called on it; with
     * false, a non-null parent still supplies LayoutParams for the root.
     */
    @NonNull
    public static LayoutListItemSelectionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.layout_list_item_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
