/*
 * Gives typed access to the views of layout_icon_badge: a badge text, a badge icon and a border
 * view, plus the root ConstraintLayout. The inflate overloads create the tree and pass it to bind.
 * bind casts the root, finds the three children by ID, and throws a NullPointerException naming
 * the first one that is missing.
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

/**
 * 아이콘 + 텍스트 배지 레이아웃.
 */
public final class LayoutIconBadgeBinding implements ViewBinding {

    /**
     * Same object as contentLayout, because bind passes the cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Not looked up by ID: it is rootView itself, so this field and getRoot refer to one view.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView badgeText;

    @NonNull
    public final ImageView badgeIcon;

    @NonNull
    public final View border;

    private LayoutIconBadgeBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ConstraintLayout contentLayout,
        @NonNull AppCompatTextView badgeText,
        @NonNull ImageView badgeIcon,
        @NonNull View border
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.badgeText = badgeText;
        this.badgeIcon = badgeIcon;
        this.border = border;
    }

    @NonNull
    public static LayoutIconBadgeBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of another type fails with ClassCastException
        // before any child ID is checked.
        final ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        final int badgeTextId = R.id.badge_text;
        final int badgeIconId = R.id.badge_icon;

        AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, badgeTextId);
        if (badgeText == null) {
            String resourceName = rootView.getResources().getResourceName(badgeTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        ImageView badgeIcon = ViewBindings.findChildViewById(rootView, badgeIconId);
        if (badgeIcon == null) {
            String resourceName = rootView.getResources().getResourceName(badgeIconId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Read only after the first two checks pass; if the badge text or icon is missing, this
        // lookup never happens.
        final int borderId = R.id.border;
        View border = ViewBindings.findChildViewById(rootView, borderId);
        if (border == null) {
            String resourceName = rootView.getResources().getResourceName(borderId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The root is passed twice, once for each of the two ConstraintLayout fields.
        return new LayoutIconBadgeBinding(contentLayout, contentLayout, badgeText, badgeIcon, border);
    }

    @NonNull
    public static LayoutIconBadgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutIconBadgeBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Here parent only supplies LayoutParams; attaching is left to the branch below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_icon_badge, parent, false);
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
