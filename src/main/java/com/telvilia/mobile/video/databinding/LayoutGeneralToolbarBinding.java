/*
 * Binds the views of a general toolbar layout (back, close, share and cast buttons, logo, title
 * and a background view) to typed fields under a ConstraintLayout root. The inflate overloads
 * create the layout, optionally add it to a parent, then hand its root to bind. bind resolves each
 * child by id in a fixed order and fails on the first one absent.
 */
package com.telvilia.mobile.video.databinding;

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
import com.telvilia.mobile.video.features.cast.views.CpgCastButton;

public final class LayoutGeneralToolbarBinding implements ViewBinding {
    /**
     * Typed ConstraintLayout because bind casts the root to it, so getRoot needs no cast at the
     * call site.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView buttonBack;

    /**
     * A cast button type from the app's own cast feature; the lookup's generic return is assigned
     * to this type, so the layout's view with this id must be of it.
     */
    @NonNull
    public final CpgCastButton iconCast;

    @NonNull
    public final ImageView iconClose;

    @NonNull
    public final ImageView iconShare;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final AppCompatTextView textTitle;

    @NonNull
    public final View toolbarBackgroundView;

    private LayoutGeneralToolbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView buttonBack, @NonNull CpgCastButton iconCast,
            @NonNull ImageView iconClose, @NonNull ImageView iconShare, @NonNull ImageView logo,
            @NonNull AppCompatTextView textTitle, @NonNull View toolbarBackgroundView) {
        this.rootView = rootView;
        this.buttonBack = buttonBack;
        this.iconCast = iconCast;
        this.iconClose = iconClose;
        this.iconShare = iconShare;
        this.logo = logo;
        this.textTitle = textTitle;
        this.toolbarBackgroundView = toolbarBackgroundView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Builds a detached toolbar: no parent, so no layout params from a parent are applied.
     */
    @NonNull
    public static LayoutGeneralToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGeneralToolbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false: the parent, if any, only supplies layout params here.
        // Attaching is done separately below so the inflated layout root, not the parent, becomes
        // the binding's root.
        View root = inflater.inflate(R.layout.layout_general_toolbar, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search only beneath rootView, so rootView must be the layout's own root, not a
     * parent that contains it.
     */
    @NonNull
    public static LayoutGeneralToolbarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.buttonBack;
            ImageView buttonBack = ViewBindings.findChildViewById(rootView, id);
            if (buttonBack == null) {
                break missingId;
            }

            id = R.id.iconCast;
            CpgCastButton iconCast = ViewBindings.findChildViewById(rootView, id);
            if (iconCast == null) {
                break missingId;
            }

            id = R.id.iconClose;
            ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
            if (iconClose == null) {
                break missingId;
            }

            id = R.id.iconShare;
            ImageView iconShare = ViewBindings.findChildViewById(rootView, id);
            if (iconShare == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.textTitle;
            AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.toolbarBackgroundView;
            View toolbarBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackgroundView == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeds. A root that is not a
            // ConstraintLayout then fails with ClassCastException instead of the missing-view
            // message.
            return new LayoutGeneralToolbarBinding((ConstraintLayout) rootView, buttonBack,
                    iconCast, iconClose, iconShare, logo, textTitle, toolbarBackgroundView);
        }
        // id still holds the id whose lookup failed, because each break happens right after that
        // assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
