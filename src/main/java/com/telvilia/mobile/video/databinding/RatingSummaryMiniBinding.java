/*
 * Binds the rating_summary_mini views, a star icon plus rating and count texts, to typed fields.
 * inflate inflates the layout into the given parent and then binds on that parent. bind looks the
 * three children up in order, throws a NullPointerException naming the first missing id, and
 * otherwise returns a new instance.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class RatingSummaryMiniBinding implements ViewBinding {
    /**
     * Declared as View because the root is the parent passed in, which can be any view type.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView starIcon;

    @NonNull
    public final AppCompatTextView ratingCountText;

    @NonNull
    public final AppCompatTextView ratingText;

    private RatingSummaryMiniBinding(@NonNull View rootView, @NonNull ImageView starIcon,
            @NonNull AppCompatTextView ratingCountText, @NonNull AppCompatTextView ratingText) {
        this.rootView = rootView;
        this.starIcon = starIcon;
        this.ratingCountText = ratingCountText;
        this.ratingText = ratingText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RatingSummaryMiniBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with the message "parent", since the views have nowhere to go without a
        // parent.
        Objects.requireNonNull(parent, "parent");
        // Attaches the inflated views to parent; the method then binds parent, because the
        // returned view is parent rather than a new root.
        inflater.inflate(R.layout.rating_summary_mini, parent);
        return bind(parent);
    }

    @NonNull
    public static RatingSummaryMiniBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing required view.
        int id;
        missingId: {
            id = R.id.iconStar;
            ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
            if (starIcon == null) {
                break missingId;
            }

            // Found by the mini-specific ids textRatingCountMini and textRatingMini, which do not
            // match the field names.
            id = R.id.textRatingCountMini;
            AppCompatTextView ratingCountText = ViewBindings.findChildViewById(rootView, id);
            if (ratingCountText == null) {
                break missingId;
            }

            id = R.id.textRatingMini;
            AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            return new RatingSummaryMiniBinding(rootView, starIcon, ratingCountText, ratingText);
        }
        // Resolves the id left by the break to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
