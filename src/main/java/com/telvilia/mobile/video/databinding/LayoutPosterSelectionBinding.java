/*
 * Gives typed access to the five child views of the selectable poster layout: selection button,
 * poster card, overlay, poster image and title. bind resolves all of them under a given root in a
 * fixed order and throws on the first absent one. inflate adds the layout to a parent and returns
 * a binding over that parent, so the binding's root is the parent.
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
import com.telvilia.mobile.video.commons.views.SelectionButton;

import java.util.Objects;

public final class LayoutPosterSelectionBinding implements ViewBinding {
    /**
     * The view bind was called with; after inflate this is the caller's container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final SelectionButton buttonSelection;

    @NonNull
    public final CardView cardPoster;

    @NonNull
    public final View overlay;

    @NonNull
    public final ImageView poster;

    @NonNull
    public final AppCompatTextView title;

    /**
     * bind invokes this only after every lookup has returned a view, so each field is guaranteed
     * non-null.
     */
    private LayoutPosterSelectionBinding(@NonNull final View rootView,
            @NonNull final SelectionButton buttonSelection,
            @NonNull final CardView cardPoster,
            @NonNull final View overlay,
            @NonNull final ImageView poster,
            @NonNull final AppCompatTextView title) {
        this.rootView = rootView;
        this.buttonSelection = buttonSelection;
        this.cardPoster = cardPoster;
        this.overlay = overlay;
        this.poster = poster;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPosterSelectionBinding bind(@NonNull final View rootView) {
        // Look up each required child; the first one missing is reported by its resource name.
        int id;
        // A break skips the return and leaves id set to the lookup that failed. For example, if
        // buttonSelection and cardPoster are found but overlay is not, id holds R.id.overlay at
        // the throw.
        missingId: {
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
            // Typed as a plain View, so any view class carrying this id is accepted.
            final View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.poster;
            final ImageView poster = ViewBindings.findChildViewById(rootView, id);
            if (poster == null) {
                break missingId;
            }

            // The title id comes from androidx.media.R, so the layout's title view must use that
            // same id.
            id = androidx.media.R.id.title;
            final AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LayoutPosterSelectionBinding(rootView, buttonSelection, cardPoster, overlay,
                    poster, title);
        }
        // The resource name makes the error message identify the missing view by name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutPosterSelectionBinding inflate(@NonNull final LayoutInflater inflater,
            @NonNull final ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this overload attaches the inflated views to parent.
        inflater.inflate(R.layout.layout_poster_selection, parent);
        return bind(parent);
    }
}
