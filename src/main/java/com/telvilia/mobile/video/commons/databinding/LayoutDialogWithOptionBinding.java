package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * Typed handles for the layout R.layout.layout_dialog_with_option. Every field is non-null once
 * built, since bind throws before constructing if any child is missing.
 */
public final class LayoutDialogWithOptionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final AppCompatTextView textView1;

    @NonNull
    public final Button button1;

    @NonNull
    public final Button button2;

    @NonNull
    public final AppCompatTextView textView2;

    private LayoutDialogWithOptionBinding(@NonNull LinearLayout rootLayout, @NonNull CheckBox checkBox,
            @NonNull ImageView imageView, @NonNull AppCompatTextView textView1, @NonNull Button button1,
            @NonNull Button button2, @NonNull AppCompatTextView textView2) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.textView1 = textView1;
        this.button1 = button1;
        this.button2 = button2;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Binds a view to the {@link LayoutDialogWithOptionBinding binding}.
     * @param view View to bind.
     * @return Binding instance.
     * @throws NullPointerException If a required child view is missing.
     */
    @NonNull
    public static LayoutDialogWithOptionBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, so a break leaves it pointing at the missing view for
        // the error message. Lookups stop at the first absent view.
        int id = R.id.dialogCheckBox;
        missingId: {
        CheckBox checkBox = ViewBindings.findChildViewById(view, id);
        if (checkBox == null) { break missingId; }

        id = R.id.dialogImageView;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView == null) { break missingId; }

        id = R.id.dialogTextView1;
        AppCompatTextView textView1 = ViewBindings.findChildViewById(view, id);
        if (textView1 == null) { break missingId; }

        id = R.id.dialogButton1;
        Button button1 = ViewBindings.findChildViewById(view, id);
        if (button1 == null) { break missingId; }

        id = R.id.dialogButton2;
        Button button2 = ViewBindings.findChildViewById(view, id);
        if (button2 == null) { break missingId; }

        id = R.id.dialogTextView2;
        AppCompatTextView textView2 = ViewBindings.findChildViewById(view, id);
        if (textView2 == null) { break missingId; }

        // Arguments are positional. button1 and button2, and textView1 and textView2, share types,
        // so swapping them compiles but binds the wrong views. The cast throws ClassCastException
        // if view is not a LinearLayout.
        return new LayoutDialogWithOptionBinding((LinearLayout) view, checkBox, imageView, textView1, button1, button2,
            textView2);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflate a new view hierarchy from the specified layout resource file.
     * @param inflater Inflater used to inflate resources.
     * @return Binding instance.
     * @throws NullPointerException If a required child view is missing.
     */
    @NonNull
    public static LayoutDialogWithOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null , false);
    }

    /**
     * Inflate a new view hierarchy from the specified layout resource file.
     * @param inflater Inflater used to inflate resources.
     * @param parent Optional parent to be used for the generated hierarchy.
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent parameter.
     * @return Binding instance.
     * @throws NullPointerException If a required child view is missing.
     */
    @NonNull
    public static LayoutDialogWithOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflated root is returned and bound instead of parent;
        // parent only supplies layout params.
        View root = inflater.inflate(R.layout.layout_dialog_with_option, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
