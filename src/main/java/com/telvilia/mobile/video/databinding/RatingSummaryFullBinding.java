/*
 * Binds the rating_summary_full views, a rating bar plus rating and count texts, to typed fields.
 * inflate adds the layout's views directly into the given parent and then binds on parent, so
 * parent itself becomes the root. bind throws a NullPointerException naming the first child id it
 * cannot find, and otherwise returns a new instance.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.ReviewRatingBar;

import java.util.Objects;

public final class RatingSummaryFullBinding implements ViewBinding {
    /**
     * Typed only as View because the root is whatever parent or view was passed to bind, not a
     * view from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ReviewRatingBar ratingBar;

    @NonNull
    public final AppCompatTextView ratingCountText;

    @NonNull
    public final AppCompatTextView ratingText;

    private RatingSummaryFullBinding(@NonNull View rootView, @NonNull ReviewRatingBar ratingBar,
            @NonNull AppCompatTextView ratingCountText, @NonNull AppCompatTextView ratingText) {
        this.rootView = rootView;
        this.ratingBar = ratingBar;
        this.ratingCountText = ratingCountText;
        this.ratingText = ratingText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingSummaryFullBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is required because the layout is inflated into it; a null parent fails here
        // with the message "parent".
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent and returns parent, so
        // the return value is ignored and parent is bound instead.
        inflater.inflate(R.layout.rating_summary_full, parent);
        return bind(parent);
    }

    @NonNull
    public static RatingSummaryFullBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.ratingBar;
            ReviewRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            // The layout ids textRatingCountFull and textRatingFull differ from the field names
            // ratingCountText and ratingText; keep each pair in step.
            id = R.id.textRatingCountFull;
            AppCompatTextView ratingCountText = ViewBindings.findChildViewById(rootView, id);
            if (ratingCountText == null) {
                break missingId;
            }

            id = R.id.textRatingFull;
            AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            return new RatingSummaryFullBinding(rootView, ratingBar, ratingCountText, ratingText);
        }
        // Reached only after a break, with id holding the first missing required view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
