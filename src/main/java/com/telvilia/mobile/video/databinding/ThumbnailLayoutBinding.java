/*
 * Wraps R.layout.thumbnail_layout, a layout whose only view is its ThumbnailView root. It uses no
 * ID lookups, so bind just checks the root for null, casts it, and stores the same object as both
 * root and thumbnailView.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brightcove.player.mediacontroller.ThumbnailView;
import com.telvilia.mobile.play.R;

import java.util.Objects;

/**
 * ViewBinding implementation for {@code R.layout.thumbnail_layout}.
 */
public final class ThumbnailLayoutBinding implements ViewBinding {
    /**
     * Same instance as thumbnailView.
     */
    @NonNull
    private final ThumbnailView root;

    @NonNull
    public final ThumbnailView thumbnailView;

    private ThumbnailLayoutBinding(@NonNull ThumbnailView root,
                                   @NonNull ThumbnailView thumbnailView) {
        this.root = root;
        this.thumbnailView = thumbnailView;
    }

    @NonNull
    @Override
    public ThumbnailView getRoot() {
        return root;
    }

    @NonNull
    public static ThumbnailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the view is created detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThumbnailLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // false leaves attachment to the explicit addView, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.thumbnail_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThumbnailLayoutBinding bind(@NonNull View rootView) {
        // A null rootView fails here with a NullPointerException whose message is "rootView".
        Objects.requireNonNull(rootView, "rootView");
        // A root that is not a ThumbnailView throws ClassCastException; otherwise the one object
        // fills both fields.
        return new ThumbnailLayoutBinding((ThumbnailView) rootView, (ThumbnailView) rootView);
    }
}
