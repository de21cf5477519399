/*
 * Gives typed access to the views of the fragment_my_channels layout, so callers need no id
 * lookups of their own. A caller either inflates the layout with one of the inflate methods, which
 * then call bind, or passes an already inflated root to bind. bind resolves each child by id in a
 * fixed order and requires the root itself to be a CoordinatorLayout. It wraps the top_action_bar
 * view in its own nested binding and stops at the first view it cannot find. After construction
 * the instance holds only the views it was given.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * Every field is set once in the private constructor, so each instance exposes the complete set of
 * views resolved by a single bind call.
 */
public final class FragmentMyChannelsBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final Button buttonRefresh;

    /**
     * Refers to the same object as rootLayout, because bind gets it by casting the root view
     * instead of searching the children.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ImageView imageEmptyState;

    @NonNull
    public final RecyclerView myChannelsList;

    @NonNull
    public final ScrollView scrollViewEmptyStateContainer;

    @NonNull
    public final AppCompatTextView textEmptyStateDesc;

    @NonNull
    public final AppCompatTextView textEmptyStateTitle;

    @NonNull
    public final AppCompatTextView textErrorMessage;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Holds the nested binding built from the top_action_bar view rather than the view itself, so
     * that view's children are reached through it.
     */
    @NonNull
    public final PdsTopActionBarBinding topActionBar;

    @NonNull
    public final ProgressBar viewLoading;

    private FragmentMyChannelsBinding(@NonNull CoordinatorLayout rootLayout,
            @NonNull Guideline bottomGuideline, @NonNull Button buttonRefresh,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout headerLayout,
            @NonNull ImageView imageEmptyState, @NonNull RecyclerView myChannelsList,
            @NonNull ScrollView scrollViewEmptyStateContainer,
            @NonNull AppCompatTextView textEmptyStateDesc,
            @NonNull AppCompatTextView textEmptyStateTitle,
            @NonNull AppCompatTextView textErrorMessage, @NonNull Toolbar toolbar,
            @NonNull PdsTopActionBarBinding topActionBar, @NonNull ProgressBar viewLoading) {
        this.rootLayout = rootLayout;
        this.bottomGuideline = bottomGuideline;
        this.buttonRefresh = buttonRefresh;
        this.coordinatorLayout = coordinatorLayout;
        this.headerLayout = headerLayout;
        this.imageEmptyState = imageEmptyState;
        this.myChannelsList = myChannelsList;
        this.scrollViewEmptyStateContainer = scrollViewEmptyStateContainer;
        this.textEmptyStateDesc = textEmptyStateDesc;
        this.textEmptyStateTitle = textEmptyStateTitle;
        this.textErrorMessage = textErrorMessage;
        this.toolbar = toolbar;
        this.topActionBar = topActionBar;
        this.viewLoading = viewLoading;
    }

    /**
     * Returns the root passed to bind, which is the same CoordinatorLayout as the
     * coordinatorLayout field.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    /**
     * With no parent, the root's layout parameters are not resolved against any container, and the
     * result stays detached.
     */
    @NonNull
    public static FragmentMyChannelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because a true flag makes the code add
     * the root to parent.
     */
    @NonNull
    public static FragmentMyChannelsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. Passing parent still lets it build layout
        // parameters for the root, and with attach off inflate returns the layout's own root
        // rather than parent, which is what bind needs.
        View root = inflater.inflate(R.layout.fragment_my_channels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyChannelsBinding bind(@NonNull View rootView) {
        // A missing child view leaves the block with its id set for the error below.
        int id;
        // Each step stores the id before its lookup, so a null result that breaks out leaves id
        // naming the missing view. For example, if only viewLoading is absent, every earlier check
        // passes and id holds R.id.viewLoading when the block is left.
        missingId: {
            id = R.id.bottomGuideline;
            Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
            if (bottomGuideline == null) {
                break missingId;
            }

            id = R.id.buttonRefresh;
            Button buttonRefresh = ViewBindings.findChildViewById(rootView, id);
            if (buttonRefresh == null) {
                break missingId;
            }

            // The root is cast instead of looked up, so a layout whose root is not a
            // CoordinatorLayout fails here with a ClassCastException instead of the missing-view
            // error.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.headerLayout;
            ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.imageEmptyState;
            ImageView imageEmptyState = ViewBindings.findChildViewById(rootView, id);
            if (imageEmptyState == null) {
                break missingId;
            }

            id = R.id.myChannelsList;
            RecyclerView myChannelsList = ViewBindings.findChildViewById(rootView, id);
            if (myChannelsList == null) {
                break missingId;
            }

            id = R.id.scrollViewEmptyStateContainer;
            ScrollView scrollViewEmptyStateContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewEmptyStateContainer == null) {
                break missingId;
            }

            id = R.id.textEmptyStateDesc;
            AppCompatTextView textEmptyStateDesc = ViewBindings.findChildViewById(rootView, id);
            if (textEmptyStateDesc == null) {
                break missingId;
            }

            id = R.id.textEmptyStateTitle;
            AppCompatTextView textEmptyStateTitle = ViewBindings.findChildViewById(rootView, id);
            if (textEmptyStateTitle == null) {
                break missingId;
            }

            id = R.id.textErrorMessage;
            AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
            if (textErrorMessage == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.top_action_bar;
            // Kept as a plain View because the binding stores the nested binding made from it on
            // the next step, not the view.
            View topActionBar = ViewBindings.findChildViewById(rootView, id);
            if (topActionBar == null) {
                break missingId;
            }
            PdsTopActionBarBinding binding_topActionBar = PdsTopActionBarBinding.bind(topActionBar);

            id = R.id.viewLoading;
            ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
            if (viewLoading == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, and the root goes in twice: as rootLayout
            // and, through the earlier cast, as coordinatorLayout.
            return new FragmentMyChannelsBinding((CoordinatorLayout) rootView, bottomGuideline,
                    buttonRefresh, coordinatorLayout, headerLayout, imageEmptyState, myChannelsList,
                    scrollViewEmptyStateContainer, textEmptyStateDesc, textEmptyStateTitle,
                    textErrorMessage, toolbar, binding_topActionBar, viewLoading);
        }
        // Reached only through a break, so id is a view that was not found. getResourceName
        // expands it to the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
