/*
 * Binds the fragment_conetnt_detail_episodes layout: a ConstraintLayout root with a nested
 * season-section binding, a ProgressBar and a RecyclerView. inflate builds the tree and delegates
 * to bind. bind checks the three IDs in order and raises an error naming the first one that is
 * missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentConetntDetailEpisodesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A nested binding for an included view holder layout, not a single view; its children are
     * reached through this object.
     */
    @NonNull
    public final ViewholderContentDetailEpisodeSeasonBinding episodeSeasonSection;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentConetntDetailEpisodesBinding(@NonNull ConstraintLayout rootView,
            @NonNull ViewholderContentDetailEpisodeSeasonBinding episodeSeasonSection,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.episodeSeasonSection = episodeSeasonSection;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConetntDetailEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConetntDetailEpisodesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, if any, only supplies layout params here; attaching is a separate addView that
        // needs parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_conetnt_detail_episodes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConetntDetailEpisodesBinding bind(@NonNull View rootView) {
        // Holds the most recently looked-up ID so that the message after the block names the one
        // that failed.
        int id;
        missingId: {
            // If episodeSeasonSection and recyclerView are both absent, only episodeSeasonSection
            // is reported, because it is checked first.
            id = R.id.episodeSeasonSection;
            View episodeSeasonSection = ViewBindings.findChildViewById(rootView, id);
            if (episodeSeasonSection == null) {
                break missingId;
            }
            // The nested bind validates the included layout's own views and throws its own error
            // before progressBar is looked up.
            ViewholderContentDetailEpisodeSeasonBinding binding_episodeSeasonSection = ViewholderContentDetailEpisodeSeasonBinding.bind(episodeSeasonSection);

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only when all three views exist. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new FragmentConetntDetailEpisodesBinding((ConstraintLayout) rootView,
                    binding_episodeSeasonSection, progressBar, recyclerView);
        }
        // Converts the numeric ID to its resource name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
