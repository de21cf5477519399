package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

/**
 * Binds a layout whose views are inflated straight into a caller-supplied parent. That parent
 * serves as the root, so getRoot returns it rather than a view created from the layout.
 */
public final class LayoutCountdownTimerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView text1;

    @NonNull
    public final AppCompatTextView text2;

    @NonNull
    public final AppCompatTextView text3;

    @NonNull
    public final AppCompatTextView text4;

    @NonNull
    public final AppCompatTextView text5;

    private LayoutCountdownTimerBinding(@NonNull View rootView, @NonNull AppCompatTextView text1,
            @NonNull AppCompatTextView text2, @NonNull AppCompatTextView text3, @NonNull AppCompatTextView text4,
            @NonNull AppCompatTextView text5) {
        this.rootView = rootView;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds a view to the {@link LayoutCountdownTimerBinding binding}.
     * @param view View to bind.
     * @return Binding instance.
     * @throws NullPointerException If a required child view is missing.
     */
    @NonNull
    public static LayoutCountdownTimerBinding bind(@NonNull View view) {
        int id = R.id.countdownText1;
        missingId: {
        AppCompatTextView text1 = ViewBindings.findChildViewById(view, id);
        if (text1 == null) { break missingId; }

        id = R.id.countdownText2;
        AppCompatTextView text2 = ViewBindings.findChildViewById(view, id);
        if (text2 == null) { break missingId; }

        id = R.id.countdownText3;
        AppCompatTextView text3 = ViewBindings.findChildViewById(view, id);
        if (text3 == null) { break missingId; }

        id = R.id.countdownText4;
        AppCompatTextView text4 = ViewBindings.findChildViewById(view, id);
        if (text4 == null) { break missingId; }

        id = R.id.countdownText5;
        AppCompatTextView text5 = ViewBindings.findChildViewById(view, id);
        if (text5 == null) { break missingId; }

        // No cast: the root is whatever view was passed in.
        return new LayoutCountdownTimerBinding(view, text1, text2, text3, text4, text5);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate the layout resource into the given parent view group and bind the parent.
     * @param inflater Inflater used to inflate resources.
     * @param parent Parent view to attach hierarchy to.
     * @return Binding instance.
     * @throws NullPointerException If the parent is null or a required child view is missing.
     */
    @NonNull
    public static LayoutCountdownTimerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at run time; this fails with the message "parent" before any
        // inflation happens.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent. bind then searches all
        // of parent, so a view already in parent with one of the countdown ids can be found
        // instead of the new one.
        inflater.inflate(R.layout.layout_countdown_timer, parent);
        return bind(parent);
    }
}
