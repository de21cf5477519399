/*
 * Binds the placeholder_single_room layout, whose root is a ConstraintLayout, to typed fields for
 * its four placeholder children. inflate inflates the layout and hands the root to bind, or bind
 * is called directly on an existing root. bind checks each child id in order, throws a
 * NullPointerException naming the first one it cannot find, and otherwise returns an instance
 * built from the found views.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class PlaceholderSingleRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View contentTitlePlaceHolder;

    @NonNull
    public final View imagePlaceHolder;

    /**
     * Same object as rootView; the root ConstraintLayout is exposed a second time under this name.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    @NonNull
    public final View roomNamePlaceHolder;

    @NonNull
    public final View statusPlaceHolder;

    private PlaceholderSingleRoomBinding(@NonNull ConstraintLayout rootView,
            @NonNull View contentTitlePlaceHolder, @NonNull View imagePlaceHolder,
            @NonNull ConstraintLayout rootContainer, @NonNull View roomNamePlaceHolder,
            @NonNull View statusPlaceHolder) {
        this.rootView = rootView;
        this.contentTitlePlaceHolder = contentTitlePlaceHolder;
        this.imagePlaceHolder = imagePlaceHolder;
        this.rootContainer = rootContainer;
        this.roomNamePlaceHolder = roomNamePlaceHolder;
        this.statusPlaceHolder = statusPlaceHolder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaceholderSingleRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is neither given parent layout params nor attached, so the caller adds
        // getRoot() where it belongs.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlaceholderSingleRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that the inflater returns the layout root; when
        // attachToParent is true, addView attaches it and requires a non-null parent.
        View root = inflater.inflate(R.layout.placeholder_single_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlaceholderSingleRoomBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        // id is set before each lookup, so a break leaves it at the first required id that was not
        // found.
        missingId: {
            id = R.id.contentTitlePlaceHolder;
            View contentTitlePlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (contentTitlePlaceHolder == null) {
                break missingId;
            }

            id = R.id.imagePlaceHolder;
            View imagePlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (imagePlaceHolder == null) {
                break missingId;
            }

            // The root itself fills rootContainer, so no lookup is needed; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.roomNamePlaceHolder;
            View roomNamePlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (roomNamePlaceHolder == null) {
                break missingId;
            }

            id = R.id.statusPlaceHolder;
            View statusPlaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (statusPlaceHolder == null) {
                break missingId;
            }

            return new PlaceholderSingleRoomBinding((ConstraintLayout) rootView,
                    contentTitlePlaceHolder, imagePlaceHolder, rootContainer, roomNamePlaceHolder,
                    statusPlaceHolder);
        }
        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
