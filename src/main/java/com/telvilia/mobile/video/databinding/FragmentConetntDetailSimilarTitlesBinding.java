/*
 * Holds typed references to the similar-titles fragment layout: a ConstraintLayout root with an
 * error text, a progress bar and a list. Either inflate overload parses the layout and hands the
 * new root to bind. bind looks up each child by id in a fixed order and stops at the first one
 * that is absent. A caller therefore gets either a binding in which every view is present or an
 * exception.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentConetntDetailSimilarTitlesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    private FragmentConetntDetailSimilarTitlesBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView errorText,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentConetntDetailSimilarTitlesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConetntDetailSimilarTitlesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params. Attaching is
        // done by hand below, so passing attachToParent as true requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_conetnt_detail_similar_titles, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConetntDetailSimilarTitlesBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block is left by break as soon as a lookup returns null, and id still holds
        // that lookup's resource id. For example, if errorTextView exists but progressBar does
        // not, the exception below names progressBar.
        missingId: {
            id = R.id.errorTextView;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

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

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // fails here with ClassCastException.
            return new FragmentConetntDetailSimilarTitlesBinding((ConstraintLayout) rootView, errorText, progressBar,
                    recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
