/*
 * Gives typed access to the four child views of the portrait grid poster layout for the
 * transactional variant: badge, poster card, poster image and title. bind resolves each one under
 * a root in a fixed order and throws on the first that is missing. inflate adds the layout to a
 * parent and then binds that parent.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.MultiPosterBadgeView;

import java.util.Objects;

public final class LayoutPosterPortraitGridTvodBinding implements ViewBinding {
    /**
     * The view passed to bind, which is the caller's parent when the binding comes from inflate.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final MultiPosterBadgeView badge;

    @NonNull
    public final CardView cardPoster;

    @NonNull
    public final ImageView imagePoster;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Reached only from bind once all four lookups have succeeded, so every field is non-null.
     */
    private LayoutPosterPortraitGridTvodBinding(@NonNull final View rootView,
            @NonNull final MultiPosterBadgeView badge,
            @NonNull final CardView cardPoster,
            @NonNull final ImageView imagePoster,
            @NonNull final AppCompatTextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.cardPoster = cardPoster;
        this.imagePoster = imagePoster;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPosterPortraitGridTvodBinding bind(@NonNull final View rootView) {
        // Look up each required child; the first one missing is reported by its resource name.
        int id;
        // A failed lookup breaks out with id still holding that child's id. For example, if
        // imagePoster is absent, id is R.id.imagePoster at the throw.
        missingId: {
            id = R.id.badge;
            final MultiPosterBadgeView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.cardPoster;
            final CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
            if (cardPoster == null) {
                break missingId;
            }

            id = R.id.imagePoster;
            final ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
            if (imagePoster == null) {
                break missingId;
            }

            // Uses the androidx.media R class for the title id, so the layout's title must carry
            // that id.
            id = androidx.media.R.id.title;
            final AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LayoutPosterPortraitGridTvodBinding(rootView, badge, cardPoster, imagePoster,
                    title);
        }
        // The full resource name makes the NullPointerException message identify which view the
        // layout lacks.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutPosterPortraitGridTvodBinding inflate(@NonNull final LayoutInflater inflater,
            @NonNull final ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the new views directly to parent.
        inflater.inflate(R.layout.layout_poster_portrait_grid_tvod, parent);
        // The returned binding's root is parent itself, and the lookups cover all of parent's
        // descendants.
        return bind(parent);
    }
}
