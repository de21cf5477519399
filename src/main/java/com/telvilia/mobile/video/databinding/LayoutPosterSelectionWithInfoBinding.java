/*
 * Gives typed access to the eleven child views of the selectable poster layout with extra info:
 * badge, selection button, poster card, overlay and image, rating bar and rating text, release
 * year, title, title info, and the user rating container. bind requires every one of these under a
 * given root. It checks them in a fixed order and throws a NullPointerException naming the first
 * one absent. inflate attaches the layout to a parent and binds that parent. Each binding holds
 * these references for its whole life, with the parent as its root when it came from inflate.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.MultiPosterBadgeView;
import com.telvilia.mobile.video.commons.views.ReviewRatingBar;
import com.telvilia.mobile.video.commons.views.SelectionButton;

import java.util.Objects;

public final class LayoutPosterSelectionWithInfoBinding implements ViewBinding {
    /**
     * The view bind was called with, returned as-is by getRoot; in the inflate path this is the
     * caller's container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final MultiPosterBadgeView badge;

    @NonNull
    public final SelectionButton buttonSelection;

    @NonNull
    public final CardView cardPoster;

    @NonNull
    public final View overlay;

    @NonNull
    public final ImageView poster;

    @NonNull
    public final ReviewRatingBar ratingBar;

    @NonNull
    public final AppCompatTextView ratingText;

    @NonNull
    public final AppCompatTextView releaseYear;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView titleInfo;

    @NonNull
    public final LinearLayout userRatingContainer;

    /**
     * Called only from bind after all eleven lookups succeed, so each public field is non-null for
     * the life of the binding.
     */
    private LayoutPosterSelectionWithInfoBinding(@NonNull final View rootView,
            @NonNull final MultiPosterBadgeView badge,
            @NonNull final SelectionButton buttonSelection,
            @NonNull final CardView cardPoster,
            @NonNull final View overlay,
            @NonNull final ImageView poster,
            @NonNull final ReviewRatingBar ratingBar,
            @NonNull final AppCompatTextView ratingText,
            @NonNull final AppCompatTextView releaseYear,
            @NonNull final AppCompatTextView title,
            @NonNull final AppCompatTextView titleInfo,
            @NonNull final LinearLayout userRatingContainer) {
        this.rootView = rootView;
        this.badge = badge;
        this.buttonSelection = buttonSelection;
        this.cardPoster = cardPoster;
        this.overlay = overlay;
        this.poster = poster;
        this.ratingBar = ratingBar;
        this.ratingText = ratingText;
        this.releaseYear = releaseYear;
        this.title = title;
        this.titleInfo = titleInfo;
        this.userRatingContainer = userRatingContainer;
    }

    /**
     * Returns the bound root without any checks.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Works on an existing hierarchy and creates no views. Binding the same root again yields
     * another binding that refers to the same views.
     */
    @NonNull
    public static LayoutPosterSelectionWithInfoBinding bind(@NonNull final View rootView) {
        // Look up each required child; the first one missing is reported by its resource name.
        int id;
        // Any break exits before the return with id set to the child that failed. For example, if
        // the first five views resolve but ratingBar does not, id holds R.id.ratingBar and no
        // later lookups run.
        missingId: {
            id = R.id.badge;
            final MultiPosterBadgeView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.buttonSelection;
            final SelectionButton buttonSelection = ViewBindings.findChildViewById(rootView, id);
            if (buttonSelection == null) {
                break missingId;
            }

            id = R.id.cardPoster;
            final CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
            if (cardPoster == null) {
                break missingId;
            }

            id = R.id.overlay;
            final View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.poster;
            final ImageView poster = ViewBindings.findChildViewById(rootView, id);
            if (poster == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            // The cast to ReviewRatingBar happens at this assignment, so a view with this id of
            // another class fails here with ClassCastException.
            final ReviewRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.ratingText;
            final AppCompatTextView ratingText = ViewBindings.findChildViewById(rootView, id);
            if (ratingText == null) {
                break missingId;
            }

            id = R.id.releaseYear;
            final AppCompatTextView releaseYear = ViewBindings.findChildViewById(rootView, id);
            if (releaseYear == null) {
                break missingId;
            }

            // The title id comes from the androidx.media R class. The layout's title must carry
            // that id, or bind throws.
            id = androidx.media.R.id.title;
            final AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleInfo;
            final AppCompatTextView titleInfo = ViewBindings.findChildViewById(rootView, id);
            if (titleInfo == null) {
                break missingId;
            }

            id = R.id.userRatingContainer;
            // This must be a LinearLayout, not any ViewGroup; another container class with this id
            // fails the cast.
            final LinearLayout userRatingContainer = ViewBindings.findChildViewById(rootView, id);
            if (userRatingContainer == null) {
                break missingId;
            }

            return new LayoutPosterSelectionWithInfoBinding(rootView, badge, buttonSelection,
                    cardPoster, overlay, poster, ratingBar, ratingText, releaseYear, title,
                    titleInfo, userRatingContainer);
        }
        // Maps the id held at exit to its full resource name, so the message identifies the
        // missing view rather than a raw number.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates and binds in one step, returning a binding whose root is parent.
     */
    @NonNull
    public static LayoutPosterSelectionWithInfoBinding inflate(
            @NonNull final LayoutInflater inflater, @NonNull final ViewGroup parent) {
        // Rejects a null parent with a NullPointerException whose message is "parent" before
        // inflating anything.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate with a non-null root attaches the new views to parent at once.
        inflater.inflate(R.layout.layout_poster_selection_with_info, parent);
        // Binding parent means the lookups search all of parent's descendants, so views parent
        // already held are searched too.
        return bind(parent);
    }
}
