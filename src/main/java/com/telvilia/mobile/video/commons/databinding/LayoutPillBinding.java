/*
 * Binds layout_pill, whose root ConstraintLayout holds a single pill text view. bind casts the
 * root, finds pill_text below it, and throws a NullPointerException naming that ID when it is
 * absent. The inflate overloads build the tree first. contentLayout and getRoot then return the
 * same root object.
 */
package com.telvilia.mobile.video.commons.databinding;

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

/**
 * Pill 형태의 텍스트를 표시하는 레이아웃.
 */
public final class LayoutPillBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Not looked up by ID; bind stores the cast root here as well as in rootLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView pillText;

    private LayoutPillBinding(
        @NonNull ConstraintLayout rootLayout,
        @NonNull ConstraintLayout contentLayout,
        @NonNull AppCompatTextView pillText
    ) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.pillText = pillText;
    }

    @NonNull
    public static LayoutPillBinding bind(@NonNull View rootView) {
        // The cast comes before the lookup, so a wrong root type throws ClassCastException even
        // when pill_text exists.
        final ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        final int pillTextId = R.id.pill_text;

        AppCompatTextView pillText = ViewBindings.findChildViewById(rootView, pillTextId);
        if (pillText == null) {
            String resourceName = rootView.getResources().getResourceName(pillTextId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Passing the root twice keeps contentLayout and getRoot pointing at one view.
        return new LayoutPillBinding(contentLayout, contentLayout, pillText);
    }

    @NonNull
    public static LayoutPillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPillBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Attachment is handled below: when attachToParent is true, parent must be non-null for
        // addView.
        View root = inflater.inflate(R.layout.layout_pill, parent, false);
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
