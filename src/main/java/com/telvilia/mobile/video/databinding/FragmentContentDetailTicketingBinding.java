/*
 * Binds the ticketing fragment layout: a ConstraintLayout root with an error text, a nested scroll
 * view, a progress bar, a drop-down text and a web view. inflate parses the layout without
 * attaching it and passes the root to bind. bind requires all five children and throws naming the
 * first one that is absent. Callers get typed fields in place of repeated findViewById calls.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.webview.view.CoupangWebView;

public final class FragmentContentDetailTicketingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView dropDownText;

    /**
     * A custom web view subclass. The view under the webView id must be of this type, or the
     * assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final CoupangWebView webView;

    private FragmentContentDetailTicketingBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView errorText,
            @NonNull NestedScrollView nestedScrollView,
            @NonNull ProgressBar progressBar,
            @NonNull AppCompatTextView dropDownText,
            @NonNull CoupangWebView webView) {
        this.rootLayout = rootLayout;
        this.errorText = errorText;
        this.nestedScrollView = nestedScrollView;
        this.progressBar = progressBar;
        this.dropDownText = dropDownText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentContentDetailTicketingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContentDetailTicketingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the parent only supplies layout params. The view is added by hand
        // when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_content_detail_ticketing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContentDetailTicketingBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order: errorTextView, nestedScrollView, progressBar, textDropDown,
        // webView. When one returns null, the block is left with id still set to it. For example,
        // a layout missing both progressBar and webView reports progressBar.
        missingId: {
            id = R.id.errorTextView;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.nestedScrollView;
            NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textDropDown;
            AppCompatTextView dropDownText = ViewBindings.findChildViewById(rootView, id);
            if (dropDownText == null) {
                break missingId;
            }

            id = R.id.webView;
            CoupangWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout at the top of the layout.
            return new FragmentContentDetailTicketingBinding((ConstraintLayout) rootView, errorText, nestedScrollView,
                    progressBar, dropDownText, webView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
