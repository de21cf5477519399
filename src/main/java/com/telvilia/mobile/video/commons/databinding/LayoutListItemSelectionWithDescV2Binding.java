/*
 * Binds layout_list_item_selection_with_desc_v2, holding its root ConstraintLayout, an icon and
 * two text views as public final fields. The inflate overloads produce the view tree and call
 * bind. bind resolves selection_icon, selection_desc_text and selection_text in that order below
 * the root. It fails with a NullPointerException naming the first ID absent.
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

public final class LayoutListItemSelectionWithDescV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView icon;

    /**
     * Holds the view found under selection_desc_text.
     */
    @NonNull
    public final AppCompatTextView label;

    /**
     * Holds the view found under selection_text.
     */
    @NonNull
    public final AppCompatTextView description;

    private LayoutListItemSelectionWithDescV2Binding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView icon,
            @NonNull AppCompatTextView label,
            @NonNull AppCompatTextView description
    ) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.label = label;
        this.description = description;
    }

    @NonNull
    public static LayoutListItemSelectionWithDescV2Binding bind(@NonNull View rootView) {
        // The icon goes first, so a layout lacking both the icon and a text view reports only
        // selection_icon.
        int iconId = R.id.selection_icon;
        ImageView icon = ViewBindings.findChildViewById(rootView, iconId);
        if (icon == null) {
            String resourceName = rootView.getResources().getResourceName(iconId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        int labelId = R.id.selection_desc_text;
        AppCompatTextView label = ViewBindings.findChildViewById(rootView, labelId);
        if (label == null) {
            String resourceName = rootView.getResources().getResourceName(labelId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Reached only when the icon and label were both found.
        int descriptionId = R.id.selection_text;
        AppCompatTextView description = ViewBindings.findChildViewById(rootView, descriptionId);
        if (description == null) {
            String resourceName = rootView.getResources().getResourceName(descriptionId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The cast follows the three lookups; a root that is not a ConstraintLayout throws
        // ClassCastException after they succeed.
        return new LayoutListItemSelectionWithDescV2Binding((ConstraintLayout)rootView, icon, label, description);
    }

    @NonNull
    public static LayoutListItemSelectionWithDescV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent with attachToParent false yields a root with LayoutParams but no parent;
     * with true, parent must be non-null since addView is called on it.
     */
    @NonNull
    public static LayoutListItemSelectionWithDescV2Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.layout_list_item_selection_with_desc_v2, parent, false);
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
