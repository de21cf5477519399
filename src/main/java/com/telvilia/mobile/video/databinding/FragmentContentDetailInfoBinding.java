/*
 * Binds a layout whose root view is itself the info list, a RecyclerView, so no children are
 * looked up. bind casts the given view and stores the same object as both the root and infoList.
 * As a result, getRoot() and infoList always refer to one view.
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

import java.util.Objects;

public final class FragmentContentDetailInfoBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootRecyclerView;

    @NonNull
    public final RecyclerView infoList;

    private FragmentContentDetailInfoBinding(@NonNull RecyclerView rootRecyclerView,
            @NonNull RecyclerView infoList) {
        this.rootRecyclerView = rootRecyclerView;
        this.infoList = infoList;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootRecyclerView;
    }

    @NonNull
    public static FragmentContentDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContentDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params. The view is added by hand
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_content_detail_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContentDetailInfoBinding bind(@NonNull View rootView) {
        // Fails fast with a NullPointerException whose message is rootView. A root of any other
        // type then fails the cast below with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");
        RecyclerView rootRecyclerView = (RecyclerView) rootView;

        RecyclerView infoList = (RecyclerView) rootView;

        return new FragmentContentDetailInfoBinding(rootRecyclerView,
                infoList);
    }
}
