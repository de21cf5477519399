/*
 * Gives typed access to the eleven child views of the portrait grid poster layout with the
 * watch-now button: the badges, poster card and image, gradient, play icon, title and watch-now
 * controls. A binding can only be built through bind. bind searches a given root for every child
 * in a fixed order and throws as soon as one is absent. inflate first inflates the layout into a
 * parent and then binds that same parent. Each binding keeps the view references it found for its
 * whole life and holds no other state.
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
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;
import com.telvilia.mobile.video.commons.views.MultiPosterBadgeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public final class LayoutPosterPortraitGridPlayBinding implements ViewBinding {
    /**
     * The exact view handed to bind. After inflate this is the caller's parent, not a view created
     * from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final MultiPosterBadgeView badge;

    @NonNull
    public final FloatingActionButton buttonWatchNow;

    @NonNull
    public final CardView cardPoster;

    @NonNull
    public final LiveIndicatorView eventBadge;

    @NonNull
    public final ImageView expBadge;

    @NonNull
    public final View imageGradient;

    @NonNull
    public final ImageView imagePoster;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ImageView topLeftBadgeImageView;

    @NonNull
    public final AppCompatTextView txtWatchNow;

    /**
     * Only bind calls this, and only after all eleven lookups have returned non-null, so no public
     * field of a built binding is ever null.
     */
    private LayoutPosterPortraitGridPlayBinding(@NonNull final View rootView,
            @NonNull final MultiPosterBadgeView badge,
            @NonNull final FloatingActionButton buttonWatchNow,
            @NonNull final CardView cardPoster,
            @NonNull final LiveIndicatorView eventBadge,
            @NonNull final ImageView expBadge,
            @NonNull final View imageGradient,
            @NonNull final ImageView imagePoster,
            @NonNull final ImageView playIcon,
            @NonNull final AppCompatTextView title,
            @NonNull final ImageView topLeftBadgeImageView,
            @NonNull final AppCompatTextView txtWatchNow) {
        this.rootView = rootView;
        this.badge = badge;
        this.buttonWatchNow = buttonWatchNow;
        this.cardPoster = cardPoster;
        this.eventBadge = eventBadge;
        this.expBadge = expBadge;
        this.imageGradient = imageGradient;
        this.imagePoster = imagePoster;
        this.playIcon = playIcon;
        this.title = title;
        this.topLeftBadgeImageView = topLeftBadgeImageView;
        this.txtWatchNow = txtWatchNow;
    }

    /**
     * Returns the view bind was given, unchanged, so code that attaches or measures the root works
     * on the parent when the binding came from inflate.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Builds a binding over views that already exist under rootView; it creates no views, so the
     * same hierarchy can be bound more than once. It returns only when every child is present and
     * otherwise throws.
     */
    @NonNull
    public static LayoutPosterPortraitGridPlayBinding bind(@NonNull final View rootView) {
        // Look up each required child; the first one missing is reported by its resource name.
        int id;
        // Any break leaves this block before the return, with id still set to the lookup that
        // failed. For example, if badge and buttonWatchNow resolve but cardPoster does not, id
        // holds R.id.cardPoster when control reaches the throw.
        missingId: {
            id = R.id.badge;
            // findChildViewById is generic, so the cast to the declared type happens at this
            // assignment. A child whose id matches but whose class differs fails here with
            // ClassCastException, not with the missing-view error.
            final MultiPosterBadgeView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.buttonWatchNow;
            final FloatingActionButton buttonWatchNow = ViewBindings.findChildViewById(rootView, id);
            if (buttonWatchNow == null) {
                break missingId;
            }

            id = R.id.cardPoster;
            final CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
            if (cardPoster == null) {
                break missingId;
            }

            id = R.id.eventBadge;
            final LiveIndicatorView eventBadge = ViewBindings.findChildViewById(rootView, id);
            if (eventBadge == null) {
                break missingId;
            }

            id = R.id.expBadge;
            final ImageView expBadge = ViewBindings.findChildViewById(rootView, id);
            if (expBadge == null) {
                break missingId;
            }

            id = R.id.imageGradient;
            final View imageGradient = ViewBindings.findChildViewById(rootView, id);
            if (imageGradient == null) {
                break missingId;
            }

            id = R.id.imagePoster;
            final ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
            if (imagePoster == null) {
                break missingId;
            }

            id = R.id.playIcon;
            final ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            // This id is taken from the androidx.media R class rather than the app's own. The
            // layout's title view must resolve to this same id, or the lookup fails and bind
            // throws.
            id = androidx.media.R.id.title;
            final AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.topLeftBadgeImageView;
            final ImageView topLeftBadgeImageView = ViewBindings.findChildViewById(rootView, id);
            if (topLeftBadgeImageView == null) {
                break missingId;
            }

            id = R.id.txtWatchNow;
            final AppCompatTextView txtWatchNow = ViewBindings.findChildViewById(rootView, id);
            if (txtWatchNow == null) {
                break missingId;
            }

            return new LayoutPosterPortraitGridPlayBinding(rootView, badge, buttonWatchNow,
                    cardPoster, eventBadge, expBadge, imageGradient, imagePoster, playIcon, title,
                    topLeftBadgeImageView, txtWatchNow);
        }
        // Turns the numeric id into its full resource name (package, type and entry), so the error
        // names the view instead of printing a raw integer.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout and binds it in one call. The returned binding wraps parent, so parent
     * must be a real container the caller is ready to have views added to.
     */
    @NonNull
    public static LayoutPosterPortraitGridPlayBinding inflate(@NonNull final LayoutInflater inflater,
            @NonNull final ViewGroup parent) {
        // Fails fast with a NullPointerException whose message is "parent" before any inflation
        // happens.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this two-argument overload attaches the inflated views to parent,
        // so they become its children immediately.
        inflater.inflate(R.layout.layout_poster_portrait_grid_play, parent);
        // Binding the parent means the lookups search everything under it, including any children
        // parent already had before this call.
        return bind(parent);
    }
}
