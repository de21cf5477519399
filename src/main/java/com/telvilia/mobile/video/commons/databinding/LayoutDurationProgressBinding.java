package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * Typed handles for R.layout.layout_duration_progress. The guideline and barrier are constraint
 * helpers, yet bind treats them as required children like any other view.
 */
public final class LayoutDurationProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ProgressBar progressBar;

    private LayoutDurationProgressBinding(@NonNull ConstraintLayout rootLayout, @NonNull Guideline guideline,
            @NonNull ImageView imageView, @NonNull AppCompatTextView textView, @NonNull Barrier barrier,
            @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.guideline = guideline;
        this.imageView = imageView;
        this.textView = textView;
        this.barrier = barrier;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Binds a view to the {@link LayoutDurationProgressBinding binding}.
     * @param view View to bind.
     * @return Binding instance.
     * @throws NullPointerException If a required child view is missing.
     */
    @NonNull
    public static LayoutDurationProgressBinding bind(@NonNull View view) {
        // Lookup order is guideline, image, text, barrier, progress bar. When several are missing,
        // only the first in this order is named in the exception.
        int id = R.id.durationGuideline;
        missingId: {
        Guideline guideline = ViewBindings.findChildViewById(view, id);
        if (guideline == null) { break missingId; }

        // Shares the ids progressImageView and progressBar with LayoutDownloadProgressBinding.
        id = R.id.progressImageView;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView == null) { break missingId; }

        id = R.id.durationTextView;
        AppCompatTextView textView = ViewBindings.findChildViewById(view, id);
        if (textView == null) { break missingId; }

        id = R.id.durationBarrier;
        Barrier barrier = ViewBindings.findChildViewById(view, id);
        if (barrier == null) { break missingId; }

        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) { break missingId; }

        // The cast throws ClassCastException if view is not a ConstraintLayout. Arguments are
        // positional and must match the constructor order.
        return new LayoutDurationProgressBinding((ConstraintLayout) view, guideline, imageView, textView, barrier,
            progressBar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate a new view hierarchy from the specified layout resource file.
     * @param inflater Inflater used to inflate resources.
     * @return Binding instance.
     * @throws NullPointerException If a required child view is missing.
     */
    @NonNull
    public static LayoutDurationProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null , false);
    }

    /**
     * Inflate a new view hierarchy from the specified layout resource file.
     * @param inflater Inflater used to inflate resources.
     * @param parent Optional parent to be used for the generated hierarchy.
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent parameter.
     * @return Binding instance.
     * @throws NullPointerException If a required child view is missing.
     */
    @NonNull
    public static LayoutDurationProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that bind receives the new root, not parent; parent only
        // supplies layout params here.
        View root = inflater.inflate(R.layout.layout_duration_progress, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }
}
