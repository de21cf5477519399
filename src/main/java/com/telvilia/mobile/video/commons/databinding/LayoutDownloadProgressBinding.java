package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * Typed handles for R.layout.layout_download_progress. Both children are non-null once built, since
 * bind throws otherwise.
 */
public final class LayoutDownloadProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ProgressBar progressBar;

    private LayoutDownloadProgressBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView,
            @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Binds a view to the {@link LayoutDownloadProgressBinding binding}.
     * @param view View to bind.
     * @return Binding instance.
     * @throws NullPointerException If a required child view is missing.
     */
    @NonNull
    public static LayoutDownloadProgressBinding bind(@NonNull View view) {
        // The ids progressImageView and progressBar are also looked up by
        // LayoutDurationProgressBinding, so renaming either id in resources affects both bindings.
        int id = R.id.progressImageView;
        missingId: {
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView == null) { break missingId; }

        id = R.id.progressBar;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
        if (progressBar == null) { break missingId; }

        // Throws ClassCastException if view is not a ConstraintLayout.
        return new LayoutDownloadProgressBinding((ConstraintLayout) view, imageView, progressBar);
        }
        // id names the first child not found, because it is set before each lookup.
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
    public static LayoutDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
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
    public static LayoutDownloadProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Returns the inflated root rather than parent because attachToRoot is false. The root is
        // added below only when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_download_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
