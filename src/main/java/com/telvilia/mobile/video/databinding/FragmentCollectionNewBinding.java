/*
 * Collects the views of the fragment_collection_new layout into one object of typed, non-null
 * references, so callers reach each view without their own lookups. A caller either inflates the
 * layout through inflate, which hands the new root to bind, or calls bind on a view tree it
 * already has. bind resolves every required ID in a fixed order and wraps the three placeholder
 * includes in their own binding objects. It then either builds the instance or throws, naming the
 * first ID it could not find.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.chip.Chip;

public final class FragmentCollectionNewBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot. bind casts the view it is given to
     * CoordinatorLayout, so the layout's top element must be of that type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final CollapsingToolbarLayout actionBar;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Button buttonClose;

    @NonNull
    public final Chip chipSortBy;

    @NonNull
    public final ImageView collectionBackground;

    @NonNull
    public final ConstraintLayout contentContainer;

    /**
     * A ConstraintLayout Group holds no content of its own. Setting its visibility applies to
     * every view it references in the layout, so one call shows or hides them together.
     */
    @NonNull
    public final Group errorGroup;

    @NonNull
    public final ImageView headerBackground;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final RecyclerView listFeed;

    /**
     * The three placeholder fields hold nested bindings, not views. bind finds each included
     * layout's root by ID and passes it to that layout's own bind, so their inner views are
     * reached through these objects.
     */
    @NonNull
    public final PlaceholderCollection3Binding placeholder3;

    @NonNull
    public final PlaceholderCollection4Binding placeholder4;

    @NonNull
    public final PlaceholderCollection7Binding placeholder7;

    @NonNull
    public final AppCompatTextView textErrorMessage;

    @NonNull
    public final ImageView titleBackgroundGradient;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private FragmentCollectionNewBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CollapsingToolbarLayout actionBar, @NonNull AppBarLayout appBar,
            @NonNull Button buttonClose, @NonNull Chip chipSortBy,
            @NonNull ImageView collectionBackground, @NonNull ConstraintLayout contentContainer,
            @NonNull Group errorGroup, @NonNull ImageView headerBackground,
            @NonNull ConstraintLayout headerLayout, @NonNull RecyclerView listFeed,
            @NonNull PlaceholderCollection3Binding placeholder3,
            @NonNull PlaceholderCollection4Binding placeholder4,
            @NonNull PlaceholderCollection7Binding placeholder7,
            @NonNull AppCompatTextView textErrorMessage, @NonNull ImageView titleBackgroundGradient,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.appBar = appBar;
        this.buttonClose = buttonClose;
        this.chipSortBy = chipSortBy;
        this.collectionBackground = collectionBackground;
        this.contentContainer = contentContainer;
        this.errorGroup = errorGroup;
        this.headerBackground = headerBackground;
        this.headerLayout = headerLayout;
        this.listFeed = listFeed;
        this.placeholder3 = placeholder3;
        this.placeholder4 = placeholder4;
        this.placeholder7 = placeholder7;
        this.textErrorMessage = textErrorMessage;
        this.titleBackgroundGradient = titleBackgroundGradient;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCollectionNewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root is left detached and gets no parent-derived
        // layout params; the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCollectionNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true, so parent only
        // supplies LayoutParams here; attaching is done separately below.
        View root = inflater.inflate(R.layout.fragment_collection_new, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after the root has been attached, so if an ID is missing the exception is
        // thrown while the root is already inside parent.
        return bind(root);
    }

    @NonNull
    public static FragmentCollectionNewBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after any break it still holds the ID whose
        // lookup just failed, which the message below reports.
        int id;
        // Any lookup that returns null breaks out of this block to the throw below; only passing
        // every check reaches the return. Checks run in this order, so if both appBar and toolbar
        // are absent the message names appBar.
        missingId: {
            id = R.id.actionBar;
            // Searches the children of rootView and their subtrees. A view with the right ID but a
            // different class fails with ClassCastException at this assignment instead of
            // producing the missing-ID message.
            CollapsingToolbarLayout actionBar = ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.appBar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.buttonClose;
            Button buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.chipSortBy;
            Chip chipSortBy = ViewBindings.findChildViewById(rootView, id);
            if (chipSortBy == null) {
                break missingId;
            }

            id = R.id.collectionBackground;
            ImageView collectionBackground = ViewBindings.findChildViewById(rootView, id);
            if (collectionBackground == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.errorGroup;
            Group errorGroup = ViewBindings.findChildViewById(rootView, id);
            if (errorGroup == null) {
                break missingId;
            }

            id = R.id.headerBackground;
            ImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
            if (headerBackground == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.listFeed;
            RecyclerView listFeed = ViewBindings.findChildViewById(rootView, id);
            if (listFeed == null) {
                break missingId;
            }

            id = R.id.placeholder3;
            // Looked up as a plain View because it is the root of an included layout, whose type
            // this class does not fix.
            View placeholder3 = ViewBindings.findChildViewById(rootView, id);
            if (placeholder3 == null) {
                break missingId;
            }
            // The nested bind checks the included layout's own IDs and throws its own error if one
            // is absent, before the lookups from placeholder4 onward run.
            PlaceholderCollection3Binding binding_placeholder3 = PlaceholderCollection3Binding.bind(placeholder3);

            id = R.id.placeholder4;
            View placeholder4 = ViewBindings.findChildViewById(rootView, id);
            if (placeholder4 == null) {
                break missingId;
            }
            PlaceholderCollection4Binding binding_placeholder4 = PlaceholderCollection4Binding.bind(placeholder4);

            id = R.id.placeholder7;
            View placeholder7 = ViewBindings.findChildViewById(rootView, id);
            if (placeholder7 == null) {
                break missingId;
            }
            PlaceholderCollection7Binding binding_placeholder7 = PlaceholderCollection7Binding.bind(placeholder7);

            id = R.id.textErrorMessage;
            AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (textErrorMessage == null) {
                break missingId;
            }

            id = R.id.titleBackgroundGradient;
            ImageView titleBackgroundGradient = ViewBindings.findChildViewById(rootView, id);
            if (titleBackgroundGradient == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups succeeded. A root of any type other than
            // CoordinatorLayout throws ClassCastException here.
            return new FragmentCollectionNewBinding((CoordinatorLayout) rootView, actionBar, appBar,
                    buttonClose, chipSortBy, collectionBackground, contentContainer, errorGroup,
                    headerBackground, headerLayout, listFeed, binding_placeholder3,
                    binding_placeholder4, binding_placeholder7, textErrorMessage,
                    titleBackgroundGradient, toolbar);
        }
        // Turns the numeric ID into its package:type/name form, so the message shows a readable ID
        // name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure surfaces as a NullPointerException thrown from bind, whether the tree came
        // from inflate or from the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
