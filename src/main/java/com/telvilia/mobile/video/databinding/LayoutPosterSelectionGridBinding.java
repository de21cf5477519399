/*
 * Gives typed access to the five child views of the grid version of the selectable poster layout:
 * selection button, poster card, overlay, poster image and title. bind looks up every child under
 * a root in a fixed order and throws, naming the first one missing. inflate attaches the layout to
 * a parent and binds that parent, so the root returned is the parent.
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

public final class LayoutPosterSelectionGridBinding implements ViewBinding {
    /**
     * The view given to bind, which is the caller's parent when created through inflate.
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
     * Private; bind calls it only once all five views are found, so none of the fields can be
     * null.
     */
    private LayoutPosterSelectionGridBinding(@NonNull final View rootView,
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
    public static LayoutPosterSelectionGridBinding bind(@NonNull final View rootView) {
        // Look up each required child; the first one missing is reported by its resource name.
        int id;
        // On a failed lookup, control breaks past the return with id left at that child. For
        // example, a missing poster leaves id equal to R.id.poster at the throw.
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
            // Declared as View, so the lookup succeeds for any view class with this id.
            final View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.poster;
            // The cast to ImageView happens at this assignment, so a view with this id but another
            // class fails with ClassCastException.
            final ImageView poster = ViewBindings.findChildViewById(rootView, id);
            if (poster == null) {
                break missingId;
            }

            // The title id is taken from androidx.media.R, and the layout's title view must
            // resolve to it.
            id = androidx.media.R.id.title;
            final AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new LayoutPosterSelectionGridBinding(rootView, buttonSelection, cardPoster,
                    overlay, poster, title);
        }
        // Turns the failing id into its full resource name for the exception text.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutPosterSelectionGridBinding inflate(@NonNull final LayoutInflater inflater,
            @NonNull final ViewGroup parent) {
        Objects.requireNonNull(parent, "parent");
        // Inflates into parent with attachment, then binds parent, so the lookups also see any
        // children parent already held.
        inflater.inflate(R.layout.layout_poster_selection_grid, parent);
        return bind(parent);
    }
}
