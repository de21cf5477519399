/*
 * Wraps the episode row layout's child views in typed, final fields so callers can reach them
 * without looking each one up. The inflate method adds the layout's views into the given parent.
 * The bind method then looks up each required child below that parent by id, in a fixed order, and
 * stops at the first one that is absent. The title preview section gets its own
 * LayoutTitlePreviewBinding, built from the view found under titlePreviewContainer. All fields are
 * set once in the private constructor, and only bind calls it, so a returned binding never holds a
 * null view.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.DownloadIcon;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;

import java.util.Objects;

public final class LayoutEpisodeItemBinding implements ViewBinding {
    /**
     * The view the lookups ran on. When the binding comes from inflate, this is the parent that
     * was passed in, not a view created by the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final DownloadIcon buttonDownloadEpisode;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout episodeInfoLayout;

    @NonNull
    public final ProgressBar episodeLoadingProgress;

    @NonNull
    public final AppCompatTextView firstInfoTextView;

    @NonNull
    public final LinearLayout infoTextContainer;

    @NonNull
    public final View revampDivider;

    @NonNull
    public final LiveIndicatorView revampLiveStatus;

    @NonNull
    public final LinearLayout seasonContainer;

    @NonNull
    public final AppCompatTextView seasonTextView;

    @NonNull
    public final AppCompatTextView textDuration;

    @NonNull
    public final AppCompatTextView textEpisodeName;

    @NonNull
    public final AppCompatTextView textShortDescription;

    /**
     * Holds the children of the view with id titlePreviewContainer. That container view has no
     * field of its own here.
     */
    @NonNull
    public final LayoutTitlePreviewBinding titlePreviewBinding;

    @NonNull
    public final View viewHighlightBg;

    private LayoutEpisodeItemBinding(@NonNull View rootView,
            @NonNull DownloadIcon buttonDownloadEpisode, @NonNull ConstraintLayout container,
            @NonNull View divider, @NonNull LinearLayout episodeInfoLayout,
            @NonNull ProgressBar episodeLoadingProgress, @NonNull AppCompatTextView firstInfoTextView,
            @NonNull LinearLayout infoTextContainer, @NonNull View revampDivider,
            @NonNull LiveIndicatorView revampLiveStatus, @NonNull LinearLayout seasonContainer,
            @NonNull AppCompatTextView seasonTextView, @NonNull AppCompatTextView textDuration,
            @NonNull AppCompatTextView textEpisodeName,
            @NonNull AppCompatTextView textShortDescription,
            @NonNull LayoutTitlePreviewBinding titlePreviewBinding, @NonNull View viewHighlightBg) {
        this.rootView = rootView;
        this.buttonDownloadEpisode = buttonDownloadEpisode;
        this.container = container;
        this.divider = divider;
        this.episodeInfoLayout = episodeInfoLayout;
        this.episodeLoadingProgress = episodeLoadingProgress;
        this.firstInfoTextView = firstInfoTextView;
        this.infoTextContainer = infoTextContainer;
        this.revampDivider = revampDivider;
        this.revampLiveStatus = revampLiveStatus;
        this.seasonContainer = seasonContainer;
        this.seasonTextView = seasonTextView;
        this.textDuration = textDuration;
        this.textEpisodeName = textEpisodeName;
        this.textShortDescription = textShortDescription;
        this.titlePreviewBinding = titlePreviewBinding;
        this.viewHighlightBg = viewHighlightBg;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent fails here with a message naming "parent", before the inflater runs.
        Objects.requireNonNull(parent, "parent");
        // With a non-null root, this two-argument inflate attaches the new views to parent. Its
        // return value is dropped because bind works on parent directly.
        inflater.inflate(R.layout.layout_episode_item, parent);
        // The lookups search all of parent's descendants. Calling inflate twice on one parent
        // leaves two copies of the views, and each lookup returns the first match it meets.
        return bind(parent);
    }

    @NonNull
    public static LayoutEpisodeItemBinding bind(@NonNull View rootView) {
        // At every point, id holds the id of the lookup in progress. After a break it therefore
        // names the view that was not found.
        int id;
        // Each break leaves this labeled block early, and falling out of it means a required view
        // is missing. The success path returns from inside the block instead.
        missingId: {
            id = R.id.buttonDownloadEpisode;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when nothing carries that id.
            DownloadIcon buttonDownloadEpisode = ViewBindings.findChildViewById(rootView, id);
            if (buttonDownloadEpisode == null) {
                break missingId;
            }

            id = com.karumi.dexter.R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.episodeInfoLayout;
            LinearLayout episodeInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (episodeInfoLayout == null) {
                break missingId;
            }

            id = R.id.episodeLoadingProgress;
            ProgressBar episodeLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (episodeLoadingProgress == null) {
                break missingId;
            }

            id = R.id.firstInfoTextView;
            AppCompatTextView firstInfoTextView = ViewBindings.findChildViewById(rootView, id);
            if (firstInfoTextView == null) {
                break missingId;
            }

            id = R.id.infoTextContainer;
            LinearLayout infoTextContainer = ViewBindings.findChildViewById(rootView, id);
            if (infoTextContainer == null) {
                break missingId;
            }

            id = R.id.revampDivider;
            View revampDivider = ViewBindings.findChildViewById(rootView, id);
            if (revampDivider == null) {
                break missingId;
            }

            id = R.id.revampLiveStatus;
            LiveIndicatorView revampLiveStatus = ViewBindings.findChildViewById(rootView, id);
            if (revampLiveStatus == null) {
                break missingId;
            }

            id = R.id.seasonContainer;
            LinearLayout seasonContainer = ViewBindings.findChildViewById(rootView, id);
            if (seasonContainer == null) {
                break missingId;
            }

            id = R.id.seasonTextView;
            AppCompatTextView seasonTextView = ViewBindings.findChildViewById(rootView, id);
            if (seasonTextView == null) {
                break missingId;
            }

            id = R.id.textDuration;
            AppCompatTextView textDuration = ViewBindings.findChildViewById(rootView, id);
            if (textDuration == null) {
                break missingId;
            }

            id = R.id.textEpisodeName;
            AppCompatTextView textEpisodeName = ViewBindings.findChildViewById(rootView, id);
            if (textEpisodeName == null) {
                break missingId;
            }

            id = R.id.textShortDescription;
            AppCompatTextView textShortDescription = ViewBindings.findChildViewById(rootView, id);
            if (textShortDescription == null) {
                break missingId;
            }

            id = R.id.titlePreviewContainer;
            View titlePreviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (titlePreviewContainer == null) {
                break missingId;
            }
            // The nested binding is built as soon as its container is found, so it runs even if
            // viewHighlightBg later turns out to be missing.
            LayoutTitlePreviewBinding titlePreviewBinding = LayoutTitlePreviewBinding.bind(titlePreviewContainer);

            id = R.id.viewHighlightBg;
            View viewHighlightBg = ViewBindings.findChildViewById(rootView, id);
            if (viewHighlightBg == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups have returned a view.
            return new LayoutEpisodeItemBinding(rootView, buttonDownloadEpisode, container, divider,
                    episodeInfoLayout, episodeLoadingProgress, firstInfoTextView, infoTextContainer,
                    revampDivider, revampLiveStatus, seasonContainer, seasonTextView, textDuration,
                    textEpisodeName, textShortDescription, titlePreviewBinding, viewHighlightBg);
        }
        // Lookups run in a fixed order and stop at the first null, so only one missing id is ever
        // reported. For example, if textDuration and textEpisodeName are both absent, the message
        // names textDuration. getResourceName returns the package:type/entry form of the id, and
        // throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException, not a layout-specific type, so
        // callers that catch it must catch that class.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
