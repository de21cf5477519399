/*
 * Binds a setting detail item, exposing its icon, title and description views as final fields
 * found once by ID. inflate builds the view and hands it to bind, which checks the three children
 * in order. A missing ID throws a NullPointerException naming it. The root must be a
 * ConstraintLayout, since the return casts it.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * View binding class for layout_cpplayer_setting_detail_item.xml layout.
 */
public final class LayoutCpplayerSettingDetailItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Non-null like the two text fields, because bind creates the binding only after all three
     * lookups succeed.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Private, so instances come only from bind.
     */
    private LayoutCpplayerSettingDetailItemBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView iconImage,
            @NonNull TextView titleText,
            @NonNull TextView descriptionText) {
        this.root = root;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutCpplayerSettingDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to resolve the root's layout_ attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCpplayerSettingDetailItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the item root for bind. Attaching is done by hand below
        // and needs a non-null parent.
        View view = inflater.inflate(R.layout.layout_cpplayer_setting_detail_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static LayoutCpplayerSettingDetailItemBinding bind(@NonNull View rootView) {
        int id;
        missingView: {
            // id records each ID before its lookup, so a break leaves the missing one in place.
            // The lookup skips rootView itself.
            id = R.id.settingDetailIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingView;
            }
            id = R.id.settingDetailTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingView;
            }
            id = R.id.settingDetailDescriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingView;
            }

            // The root is cast only after the three lookups, so a non-ConstraintLayout root with
            // all children present throws ClassCastException here.
            return new LayoutCpplayerSettingDetailItemBinding((ConstraintLayout) rootView, iconImage, titleText, descriptionText);
        }
        // For example, if R.id.settingDetailDescriptionText is absent, the message carries its
        // "package:id/entry" name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
