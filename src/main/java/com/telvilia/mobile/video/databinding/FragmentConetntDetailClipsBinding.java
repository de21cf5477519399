/*
 * Wraps the fragment_conetnt_detail_clips layout, whose top element is itself the RecyclerView, so
 * there are no child lookups. bind casts the root and returns a binding whose root and
 * recyclerView field are the same object.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.mobile.play.R;

public final class FragmentConetntDetailClipsBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    /**
     * The same instance as rootView, since bind passes the one cast view for both.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private FragmentConetntDetailClipsBinding(@NonNull RecyclerView rootView,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentConetntDetailClipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentConetntDetailClipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A null parent leaves the root without parent-derived layout params; a true
        // attachToParent then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.fragment_conetnt_detail_clips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentConetntDetailClipsBinding bind(@NonNull View rootView) {
        // No ID lookup follows that could fail, so this is the only null check, and its message
        // names the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's top element is not a RecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView;

        return new FragmentConetntDetailClipsBinding((RecyclerView) rootView, recyclerView);
    }
}
