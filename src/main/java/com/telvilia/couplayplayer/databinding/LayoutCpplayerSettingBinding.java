/*
 * Binds the setting layout: eight SettingSubjectItemView rows, an icon image and the root
 * ConstraintLayout. inflate builds the tree and passes it to bind. bind looks up the eight rows in
 * order, then the icon, and throws a NullPointerException naming the first ID it cannot find. Only
 * after all nine lookups succeed is the root cast to ConstraintLayout. The cast root is stored as
 * both root and contentLayout.
 */
package com.telvilia.couplayplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.couplayplayer.view.setting.SettingSubjectItemView;

import com.telvilia.mobile.play.R;

/**
 * View binding class for layout_cpplayer_setting.xml layout.
 */
public final class LayoutCpplayerSettingBinding implements ViewBinding {
    /**
     * Returned by getRoot. This is the same object as contentLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * The eight rows are custom SettingSubjectItemView instances. If a view under one of these IDs
     * is of another class, bind throws ClassCastException at that assignment.
     */
    @NonNull
    public final SettingSubjectItemView firstSubjectItem;

    @NonNull
    public final SettingSubjectItemView secondSubjectItem;

    @NonNull
    public final SettingSubjectItemView thirdSubjectItem;

    @NonNull
    public final SettingSubjectItemView fourthSubjectItem;

    @NonNull
    public final SettingSubjectItemView fifthSubjectItem;

    @NonNull
    public final SettingSubjectItemView sixthSubjectItem;

    @NonNull
    public final SettingSubjectItemView seventhSubjectItem;

    @NonNull
    public final SettingSubjectItemView eighthSubjectItem;

    /**
     * Found under R.id.settingIconImage and looked up after all eight rows, so a missing icon is
     * reported only when every row exists.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Not a child: bind assigns the cast root view here, so this field aliases root.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Private; bind is the only caller, after every lookup is non-null. The eight same-typed row
     * parameters must stay in order, since a swap would still compile.
     */
    private LayoutCpplayerSettingBinding(@NonNull ConstraintLayout root,
            @NonNull SettingSubjectItemView firstSubjectItem,
            @NonNull SettingSubjectItemView secondSubjectItem,
            @NonNull SettingSubjectItemView thirdSubjectItem,
            @NonNull SettingSubjectItemView fourthSubjectItem,
            @NonNull SettingSubjectItemView fifthSubjectItem,
            @NonNull SettingSubjectItemView sixthSubjectItem,
            @NonNull SettingSubjectItemView seventhSubjectItem,
            @NonNull SettingSubjectItemView eighthSubjectItem,
            @NonNull ImageView iconImage,
            @NonNull ConstraintLayout contentLayout) {
        this.root = root;
        this.firstSubjectItem = firstSubjectItem;
        this.secondSubjectItem = secondSubjectItem;
        this.thirdSubjectItem = thirdSubjectItem;
        this.fourthSubjectItem = fourthSubjectItem;
        this.fifthSubjectItem = fifthSubjectItem;
        this.sixthSubjectItem = sixthSubjectItem;
        this.seventhSubjectItem = seventhSubjectItem;
        this.eighthSubjectItem = eighthSubjectItem;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutCpplayerSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the result is detached and its root layout_
        // attributes are not resolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCpplayerSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root, not the parent. When
        // attachToParent is true, parent must be non-null for the addView below.
        View view = inflater.inflate(R.layout.layout_cpplayer_setting, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Builds a new binding each call from an existing view tree. rootView must be a
     * ConstraintLayout.
     */
    @NonNull
    public static LayoutCpplayerSettingBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the ID that was missing.
        int id;
        missingView: {
            id = R.id.settingFirstSubjectItem;
            // The lookup searches rootView's descendants and never matches rootView itself.
            SettingSubjectItemView firstSubjectItem = ViewBindings.findChildViewById(rootView, id);
            if (firstSubjectItem == null) {
                break missingView;
            }
            id = R.id.settingSecondSubjectItem;
            SettingSubjectItemView secondSubjectItem = ViewBindings.findChildViewById(rootView, id);
            if (secondSubjectItem == null) {
                break missingView;
            }
            id = R.id.settingThirdSubjectItem;
            SettingSubjectItemView thirdSubjectItem = ViewBindings.findChildViewById(rootView, id);
            if (thirdSubjectItem == null) {
                break missingView;
            }
            id = R.id.settingFourthSubjectItem;
            SettingSubjectItemView fourthSubjectItem = ViewBindings.findChildViewById(rootView, id);
            if (fourthSubjectItem == null) {
                break missingView;
            }
            id = R.id.settingFifthSubjectItem;
            SettingSubjectItemView fifthSubjectItem = ViewBindings.findChildViewById(rootView, id);
            if (fifthSubjectItem == null) {
                break missingView;
            }
            id = R.id.settingSixthSubjectItem;
            SettingSubjectItemView sixthSubjectItem = ViewBindings.findChildViewById(rootView, id);
            if (sixthSubjectItem == null) {
                break missingView;
            }
            id = R.id.settingSeventhSubjectItem;
            SettingSubjectItemView seventhSubjectItem = ViewBindings.findChildViewById(rootView, id);
            if (seventhSubjectItem == null) {
                break missingView;
            }
            id = R.id.settingEighthSubjectItem;
            SettingSubjectItemView eighthSubjectItem = ViewBindings.findChildViewById(rootView, id);
            if (eighthSubjectItem == null) {
                break missingView;
            }
            id = R.id.settingIconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingView;
            }
            // The cast runs only after all nine lookups. For example, a FrameLayout root with all
            // rows and the icon reaches this line and throws ClassCastException. A tree missing
            // R.id.settingFourthSubjectItem throws the NullPointerException first.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // The same cast rootView is passed twice, as root and as contentLayout.
            return new LayoutCpplayerSettingBinding((ConstraintLayout) rootView, firstSubjectItem, secondSubjectItem, thirdSubjectItem, fourthSubjectItem, fifthSubjectItem, sixthSubjectItem, seventhSubjectItem, eighthSubjectItem, iconImage, contentLayout);
        }
        // Resolves the missing ID to its "package:id/entry" name for the message below. Only the
        // first missing view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
