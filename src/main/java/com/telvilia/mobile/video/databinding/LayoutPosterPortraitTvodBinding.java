/*
 * Gives typed access to the five child views of the portrait poster layout for the transactional
 * variant: badge, poster card, an image badge, poster image and title. bind checks for each child
 * under a root in a fixed order and throws, naming the first one missing. inflate attaches the
 * layout to a parent and then binds that parent.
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

public final class LayoutPosterPortraitTvodBinding implements ViewBinding {
    /**
     * Holds whatever bind received, which is the caller's parent in the inflate path.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final MultiPosterBadgeView badge;

    @NonNull
    public final CardView cardPoster;

    @NonNull
    public final ImageView expBadgeImageView;

    @NonNull
    public final ImageView imagePoster;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Private and called only after bind has confirmed all five views, so no field is ever null.
     */
    private LayoutPosterPortraitTvodBinding(@NonNull final View rootView,
            @NonNull final MultiPosterBadgeView badge,
            @NonNull final CardView cardPoster,
            @NonNull final ImageView expBadgeImageView,
            @NonNull final ImageView imagePoster,
            @NonNull final AppCompatTextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.cardPoster = cardPoster;
        this.expBadgeImageView = expBadgeImageView;
        this.imagePoster = imagePoster;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPosterPortraitTvodBinding bind(@NonNull final View rootView) {
        // Look up each required child; the first one missing is reported by its resource name.
        int id;
        // Each null result breaks out of this block before the return, leaving id at the failing
        // lookup. For example, a layout without expBadgeImageView reaches the throw with id equal
        // to R.id.expBadgeImageView.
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

            id = R.id.expBadgeImageView;
            // The result is cast to ImageView here, so a view with this id but another class
            // raises ClassCastException.
            final ImageView expBadgeImageView = ViewBindings.findChildViewById(rootView, id);
            if (expBadgeImageView == null) {
                break missingId;
            }

            id = R.id.imagePoster;
            final ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
            if (imagePoster == null) {
                break missingId;
            }

            // The title id is read from androidx.media.R, and the view in the layout must match
            // it.
            id = androidx.media.R.id.title;
            final AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LayoutPosterPortraitTvodBinding(rootView, badge, cardPoster,
                    expBadgeImageView, imagePoster, title);
        }
        // Converts the id held when the block exited into its full resource name for the error
        // message.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutPosterPortraitTvodBinding inflate(@NonNull final LayoutInflater inflater,
            @NonNull final ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // Inflates the layout into parent and attaches it, then binds parent rather than the
        // inflated content.
        inflater.inflate(R.layout.layout_poster_portrait_tvod, parent);
        return bind(parent);
    }
}
