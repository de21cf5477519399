/*
 * Gives typed access to the views of the feed navigation bar layout. inflate adds that layout to a
 * caller-supplied parent and passes the parent to bind. bind looks up twenty-three child views by
 * resource id in a fixed order. Only when every one is found does it build a holder whose final
 * public fields point at them. The first id that cannot be found stops the lookups and is reported
 * by resource name in a NullPointerException, so callers get either a fully populated binding or
 * an exception.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.features.cast.views.CpgCastButton;

/**
 * Instances come only from bind, since the constructor is private; each field is assigned once,
 * and the checks in bind keep every one of them non-null.
 */
public final class LayoutFeedNavigationBarBinding implements ViewBinding {
    /**
     * The view handed to bind; after inflate this is the caller's parent, not a view from the
     * inflated layout.
     */
    @NonNull
    private final View rootView;

    /**
     * Like every field below, filled from the id of the same name and required by bind, so a
     * layout without it cannot be bound at all.
     */
    @NonNull
    public final Barrier barrierLogo;

    @NonNull
    public final ConstraintLayout containerLogo;

    @NonNull
    public final Barrier eduBarrier;

    @NonNull
    public final CpgCastButton iconCast;

    @NonNull
    public final ImageView imageHeaderLogo;

    @NonNull
    public final AppCompatImageView imageMenuEdu;

    @NonNull
    public final AppCompatImageView imageMenuLive;

    @NonNull
    public final AppCompatImageView imageMenuMovies;

    @NonNull
    public final AppCompatImageView imageMenuTvShows;

    @NonNull
    public final Barrier liveBarrier;

    @NonNull
    public final Barrier moviesBarrier;

    @NonNull
    public final TextView textKidsDummy;

    @NonNull
    public final TextView textKidsMode;

    @NonNull
    public final AppCompatTextView textMenuEdu;

    @NonNull
    public final AppCompatTextView textMenuLive;

    @NonNull
    public final AppCompatTextView textMenuMovies;

    @NonNull
    public final AppCompatTextView textMenuTvShows;

    @NonNull
    public final View toolbarBackgroundView;

    @NonNull
    public final Barrier tvShowsBarrier;

    @NonNull
    public final View viewUnderlineEdu;

    @NonNull
    public final View viewUnderlineLive;

    @NonNull
    public final View viewUnderlineMovie;

    @NonNull
    public final View viewUnderlineTv;

    /**
     * Only stores references and checks nothing itself; it relies on bind to pass non-null views
     * in the same order as these parameters.
     */
    private LayoutFeedNavigationBarBinding(@NonNull View rootView, @NonNull Barrier barrierLogo,
            @NonNull ConstraintLayout containerLogo, @NonNull Barrier eduBarrier,
            @NonNull CpgCastButton iconCast, @NonNull ImageView imageHeaderLogo,
            @NonNull AppCompatImageView imageMenuEdu, @NonNull AppCompatImageView imageMenuLive,
            @NonNull AppCompatImageView imageMenuMovies, @NonNull AppCompatImageView imageMenuTvShows,
            @NonNull Barrier liveBarrier, @NonNull Barrier moviesBarrier,
            @NonNull TextView textKidsDummy, @NonNull TextView textKidsMode,
            @NonNull AppCompatTextView textMenuEdu, @NonNull AppCompatTextView textMenuLive,
            @NonNull AppCompatTextView textMenuMovies, @NonNull AppCompatTextView textMenuTvShows,
            @NonNull View toolbarBackgroundView, @NonNull Barrier tvShowsBarrier,
            @NonNull View viewUnderlineEdu, @NonNull View viewUnderlineLive,
            @NonNull View viewUnderlineMovie, @NonNull View viewUnderlineTv) {
        this.rootView = rootView;
        this.barrierLogo = barrierLogo;
        this.containerLogo = containerLogo;
        this.eduBarrier = eduBarrier;
        this.iconCast = iconCast;
        this.imageHeaderLogo = imageHeaderLogo;
        this.imageMenuEdu = imageMenuEdu;
        this.imageMenuLive = imageMenuLive;
        this.imageMenuMovies = imageMenuMovies;
        this.imageMenuTvShows = imageMenuTvShows;
        this.liveBarrier = liveBarrier;
        this.moviesBarrier = moviesBarrier;
        this.textKidsDummy = textKidsDummy;
        this.textKidsMode = textKidsMode;
        this.textMenuEdu = textMenuEdu;
        this.textMenuLive = textMenuLive;
        this.textMenuMovies = textMenuMovies;
        this.textMenuTvShows = textMenuTvShows;
        this.toolbarBackgroundView = toolbarBackgroundView;
        this.tvShowsBarrier = tvShowsBarrier;
        this.viewUnderlineEdu = viewUnderlineEdu;
        this.viewUnderlineLive = viewUnderlineLive;
        this.viewUnderlineMovie = viewUnderlineMovie;
        this.viewUnderlineTv = viewUnderlineTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches the views under rootView and
     * returns null when none carries the id. The labelled block means every miss exits with id
     * still set, so the code after the block runs only on failure.
     */
    @NonNull
    public static LayoutFeedNavigationBarBinding bind(@NonNull View rootView) {
        // The first child that cannot be found leaves the block with its id kept for the error message.
        int id;
        missingId: {
            // Lookups run in this order, so only the first missing id is named: if both iconCast
            // and textKidsMode are absent, the message names iconCast and the later ids are never
            // checked.
            id = R.id.barrierLogo;
            Barrier barrierLogo = ViewBindings.findChildViewById(rootView, id);
            if (barrierLogo == null) {
                break missingId;
            }

            id = R.id.containerLogo;
            ConstraintLayout containerLogo = ViewBindings.findChildViewById(rootView, id);
            if (containerLogo == null) {
                break missingId;
            }

            id = R.id.eduBarrier;
            Barrier eduBarrier = ViewBindings.findChildViewById(rootView, id);
            if (eduBarrier == null) {
                break missingId;
            }

            id = R.id.iconCast;
            // The result is cast to the declared type, so a view of another class under
            // R.id.iconCast fails here with ClassCastException rather than the missing-view error.
            CpgCastButton iconCast = ViewBindings.findChildViewById(rootView, id);
            if (iconCast == null) {
                break missingId;
            }

            id = R.id.imageHeaderLogo;
            ImageView imageHeaderLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageHeaderLogo == null) {
                break missingId;
            }

            id = R.id.imageMenuEdu;
            AppCompatImageView imageMenuEdu = ViewBindings.findChildViewById(rootView, id);
            if (imageMenuEdu == null) {
                break missingId;
            }

            id = R.id.imageMenuLive;
            AppCompatImageView imageMenuLive = ViewBindings.findChildViewById(rootView, id);
            if (imageMenuLive == null) {
                break missingId;
            }

            id = R.id.imageMenuMovies;
            AppCompatImageView imageMenuMovies = ViewBindings.findChildViewById(rootView, id);
            if (imageMenuMovies == null) {
                break missingId;
            }

            id = R.id.imageMenuTvShows;
            AppCompatImageView imageMenuTvShows = ViewBindings.findChildViewById(rootView, id);
            if (imageMenuTvShows == null) {
                break missingId;
            }

            id = R.id.liveBarrier;
            Barrier liveBarrier = ViewBindings.findChildViewById(rootView, id);
            if (liveBarrier == null) {
                break missingId;
            }

            id = R.id.moviesBarrier;
            Barrier moviesBarrier = ViewBindings.findChildViewById(rootView, id);
            if (moviesBarrier == null) {
                break missingId;
            }

            id = R.id.textKidsDummy;
            TextView textKidsDummy = ViewBindings.findChildViewById(rootView, id);
            if (textKidsDummy == null) {
                break missingId;
            }

            id = R.id.textKidsMode;
            TextView textKidsMode = ViewBindings.findChildViewById(rootView, id);
            if (textKidsMode == null) {
                break missingId;
            }

            id = R.id.textMenuEdu;
            AppCompatTextView textMenuEdu = ViewBindings.findChildViewById(rootView, id);
            if (textMenuEdu == null) {
                break missingId;
            }

            id = R.id.textMenuLive;
            AppCompatTextView textMenuLive = ViewBindings.findChildViewById(rootView, id);
            if (textMenuLive == null) {
                break missingId;
            }

            id = R.id.textMenuMovies;
            AppCompatTextView textMenuMovies = ViewBindings.findChildViewById(rootView, id);
            if (textMenuMovies == null) {
                break missingId;
            }

            id = R.id.textMenuTvShows;
            AppCompatTextView textMenuTvShows = ViewBindings.findChildViewById(rootView, id);
            if (textMenuTvShows == null) {
                break missingId;
            }

            id = R.id.toolbarBackgroundView;
            // Typed as plain View, so any view class under this id is accepted; the same holds for
            // the four underline views below.
            View toolbarBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBackgroundView == null) {
                break missingId;
            }

            id = R.id.tvShowsBarrier;
            Barrier tvShowsBarrier = ViewBindings.findChildViewById(rootView, id);
            if (tvShowsBarrier == null) {
                break missingId;
            }

            id = R.id.viewUnderlineEdu;
            View viewUnderlineEdu = ViewBindings.findChildViewById(rootView, id);
            if (viewUnderlineEdu == null) {
                break missingId;
            }

            id = R.id.viewUnderlineLive;
            View viewUnderlineLive = ViewBindings.findChildViewById(rootView, id);
            if (viewUnderlineLive == null) {
                break missingId;
            }

            id = R.id.viewUnderlineMovie;
            View viewUnderlineMovie = ViewBindings.findChildViewById(rootView, id);
            if (viewUnderlineMovie == null) {
                break missingId;
            }

            id = R.id.viewUnderlineTv;
            View viewUnderlineTv = ViewBindings.findChildViewById(rootView, id);
            if (viewUnderlineTv == null) {
                break missingId;
            }

            // Reached only when all 23 lookups returned non-null. Argument order must match the
            // constructor, since many parameters share a type: swapping two Barrier or View
            // arguments would still compile but wire the wrong fields.
            return new LayoutFeedNavigationBarBinding(rootView, barrierLogo, containerLogo,
                    eduBarrier, iconCast, imageHeaderLogo, imageMenuEdu, imageMenuLive,
                    imageMenuMovies, imageMenuTvShows, liveBarrier, moviesBarrier, textKidsDummy,
                    textKidsMode, textMenuEdu, textMenuLive, textMenuMovies, textMenuTvShows,
                    toolbarBackgroundView, tvShowsBarrier, viewUnderlineEdu, viewUnderlineLive,
                    viewUnderlineMovie, viewUnderlineTv);
        }
        // Runs only after a break. getResourceName turns the numeric id into a name of the form
        // package:id/entry, so a missing live barrier gives a message ending in :id/liveBarrier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LayoutFeedNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so a null parent is rejected here with the message
        // parent before anything is inflated.
        if (parent == null)
            throw new NullPointerException("parent");
        // The two-argument inflate attaches the new views to parent, so the binding's root is
        // parent and bind searches everything parent holds, not only the views just added.
        inflater.inflate(R.layout.layout_feed_navigation_bar, parent);
        // An id missing from the layout surfaces here as the NullPointerException from bind, after
        // the views have already been attached to parent.
        return bind(parent);
    }
}
