/*
 * Binds the popup_item layout, a CardView root holding a filter row, to typed fields for the row
 * container, its name text and its selection icon. inflate inflates the layout and passes the root
 * to bind. bind then finds the three children by id, throws a NullPointerException naming the
 * first missing one, and otherwise returns a new instance.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class PopupItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Found under the id alert_filter_item_layout, so the field name and the layout id differ;
     * keep them paired when either changes.
     */
    @NonNull
    public final ConstraintLayout filterItemLayout;

    @NonNull
    public final TextView filterName;

    @NonNull
    public final ImageView filterSelected;

    private PopupItemBinding(@NonNull CardView rootView,
            @NonNull ConstraintLayout filterItemLayout, @NonNull TextView filterName,
            @NonNull ImageView filterSelected) {
        this.rootView = rootView;
        this.filterItemLayout = filterItemLayout;
        this.filterName = filterName;
        this.filterSelected = filterSelected;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the inflater returns the CardView root itself; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.popup_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.alert_filter_item_layout;
            // findChildViewById is generic, so the view is cast to the declared type by
            // assignment; a view with this id but of another type throws ClassCastException
            // instead of the missing-view error.
            ConstraintLayout filterItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (filterItemLayout == null) {
                break missingId;
            }

            id = R.id.alert_filter_name;
            TextView filterName = ViewBindings.findChildViewById(rootView, id);
            if (filterName == null) {
                break missingId;
            }

            id = R.id.alert_filter_selected;
            ImageView filterSelected = ViewBindings.findChildViewById(rootView, id);
            if (filterSelected == null) {
                break missingId;
            }

            // The root must be a CardView, or this cast throws ClassCastException.
            return new PopupItemBinding((CardView) rootView, filterItemLayout, filterName,
                    filterSelected);
        }
        // Turns the id left by the break into a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
