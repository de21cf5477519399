/*
 * Binds the views of a generic top action bar (left and right buttons and texts, a title, a
 * divider and two barriers) to typed fields under a ConstraintLayout root. Callers either inflate
 * the layout, optionally adding it to a parent, or bind an already-inflated root; both paths end
 * in bind. bind resolves every child by id in declaration order and throws on the first one
 * absent, so a binding is either complete or not created at all.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutGenericTopActionbarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The two Barriers position themselves from the edges of the views they reference in the
     * layout. They are bound like ordinary views, so the layout must declare both ids even if a
     * screen shows neither side.
     */
    @NonNull
    public final Barrier barrierLeft;

    @NonNull
    public final Barrier barrierRight;

    @NonNull
    public final ImageView btnLeft;

    @NonNull
    public final ImageView btnRight;

    @NonNull
    public final TextView textLeft;

    @NonNull
    public final TextView textRight;

    @NonNull
    public final AppCompatTextView textToolbarTitle;

    @NonNull
    public final View viewDivider;

    /**
     * Private; only bind calls it, with every view already checked. Both sides have an ImageView
     * and a TextView of the same types, so swapping the left and right arguments here or at the
     * call would compile and bind them to the wrong fields.
     */
    private LayoutGenericTopActionbarBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierLeft, @NonNull Barrier barrierRight, @NonNull ImageView btnLeft,
            @NonNull ImageView btnRight, @NonNull TextView textLeft, @NonNull TextView textRight,
            @NonNull AppCompatTextView textToolbarTitle, @NonNull View viewDivider) {
        this.rootView = rootView;
        this.barrierLeft = barrierLeft;
        this.barrierRight = barrierRight;
        this.btnLeft = btnLeft;
        this.btnRight = btnRight;
        this.textLeft = textLeft;
        this.textRight = textRight;
        this.textToolbarTitle = textToolbarTitle;
        this.viewDivider = viewDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment; the result's root has no parent
     * until the caller adds it.
     */
    @NonNull
    public static LayoutGenericTopActionbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGenericTopActionbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so a non-null parent only supplies layout params. This
        // keeps the returned view as the layout's own root, which bind then casts.
        View root = inflater.inflate(R.layout.layout_generic_top_actionbar, parent, false);
        // Adding here instead of through inflate lets a null parent pass when attachToParent is
        // false; with true and a null parent, addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the action bar layout's own root: lookups cover only its descendants, and
     * the final step casts it to ConstraintLayout.
     */
    @NonNull
    public static LayoutGenericTopActionbarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.barrierLeft;
            Barrier barrierLeft = ViewBindings.findChildViewById(rootView, id);
            if (barrierLeft == null) {
                break missingId;
            }

            id = R.id.barrierRight;
            Barrier barrierRight = ViewBindings.findChildViewById(rootView, id);
            if (barrierRight == null) {
                break missingId;
            }

            id = R.id.btnLeft;
            ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
            if (btnLeft == null) {
                break missingId;
            }

            id = R.id.btnRight;
            ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
            if (btnRight == null) {
                break missingId;
            }

            id = R.id.textLeft;
            TextView textLeft = ViewBindings.findChildViewById(rootView, id);
            if (textLeft == null) {
                break missingId;
            }

            id = R.id.textRight;
            TextView textRight = ViewBindings.findChildViewById(rootView, id);
            if (textRight == null) {
                break missingId;
            }

            id = R.id.textToolbarTitle;
            AppCompatTextView textToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (textToolbarTitle == null) {
                break missingId;
            }

            id = R.id.viewDivider;
            View viewDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewDivider == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The ConstraintLayout cast comes last,
            // so a wrong root type surfaces as ClassCastException rather than the missing-view
            // message.
            return new LayoutGenericTopActionbarBinding((ConstraintLayout) rootView, barrierLeft,
                    barrierRight, btnLeft, btnRight, textLeft, textRight, textToolbarTitle,
                    viewDivider);
        }
        // id holds the last id assigned, the one that returned null; its resource name makes the
        // message identify the absent view, e.g. a missing divider is reported by the viewDivider
        // entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
