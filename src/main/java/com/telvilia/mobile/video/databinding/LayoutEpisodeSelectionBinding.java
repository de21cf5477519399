/*
 * Gives typed access to the nine required child views of the episode selection row: a radio
 * button, dividers, a poster image, text views and a card container. Here inflate attaches the
 * layout into the parent. The bind method then finds each child below that parent in a fixed order
 * and throws on the first id it cannot find. Only bind creates instances, so each field is
 * non-null once a binding exists.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.radiobutton.MaterialRadioButton;

import java.util.Objects;

public final class LayoutEpisodeSelectionBinding implements ViewBinding {
    /**
     * The view passed to bind. After inflate, this is the parent rather than a view created by the
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialRadioButton buttonSelection;

    @NonNull
    public final View centerDivider;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView imagePoster;

    @NonNull
    public final AppCompatTextView textDuration;

    @NonNull
    public final AppCompatTextView textEpisodeName;

    @NonNull
    public final AppCompatTextView textEpisodeNumber;

    @NonNull
    public final AppCompatTextView textShortDescription;

    /**
     * The card is found by id like the other views. It gets no nested binding here, unlike the
     * episode row.
     */
    @NonNull
    public final CardView titlePreviewContainer;

    /**
     * Private, so every instance comes from bind with all nine views already checked for null.
     */
    private LayoutEpisodeSelectionBinding(@NonNull View rootView,
            @NonNull MaterialRadioButton buttonSelection, @NonNull View centerDivider,
            @NonNull View divider, @NonNull ImageView imagePoster, @NonNull AppCompatTextView textDuration,
            @NonNull AppCompatTextView textEpisodeName, @NonNull AppCompatTextView textEpisodeNumber,
            @NonNull AppCompatTextView textShortDescription,
            @NonNull CardView titlePreviewContainer) {
        this.rootView = rootView;
        this.buttonSelection = buttonSelection;
        this.centerDivider = centerDivider;
        this.divider = divider;
        this.imagePoster = imagePoster;
        this.textDuration = textDuration;
        this.textEpisodeName = textEpisodeName;
        this.textEpisodeNumber = textEpisodeNumber;
        this.textShortDescription = textShortDescription;
        this.titlePreviewContainer = titlePreviewContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEpisodeSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with the message "parent" when no parent is given, since the two-argument
        // inflate below needs one to attach to.
        Objects.requireNonNull(parent, "parent");
        // Attaching to a non-null root adds the layout's views to parent. The returned view is
        // ignored.
        inflater.inflate(R.layout.layout_episode_selection, parent);
        // Binds against parent itself, so the lookups see everything parent contains, including
        // views that were there before this call.
        return bind(parent);
    }

    @NonNull
    public static LayoutEpisodeSelectionBinding bind(@NonNull View rootView) {
        // Records the id currently being sought, so the error message after the block can name it.
        int id;
        // Any null lookup breaks out of this block. Only the complete path reaches the return
        // inside it.
        missingId: {
            id = R.id.buttonSelection;
            // Searches the descendants of rootView but not rootView itself, so a root carrying
            // this id would not match.
            MaterialRadioButton buttonSelection = ViewBindings.findChildViewById(rootView, id);
            if (buttonSelection == null) {
                break missingId;
            }

            id = R.id.centerDivider;
            View centerDivider = ViewBindings.findChildViewById(rootView, id);
            if (centerDivider == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.imagePoster;
            ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
            if (imagePoster == null) {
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

            id = R.id.textEpisodeNumber;
            AppCompatTextView textEpisodeNumber = ViewBindings.findChildViewById(rootView, id);
            if (textEpisodeNumber == null) {
                break missingId;
            }

            id = R.id.textShortDescription;
            AppCompatTextView textShortDescription = ViewBindings.findChildViewById(rootView, id);
            if (textShortDescription == null) {
                break missingId;
            }

            id = R.id.titlePreviewContainer;
            CardView titlePreviewContainer = ViewBindings.findChildViewById(rootView, id);
            if (titlePreviewContainer == null) {
                break missingId;
            }

            // All nine lookups returned views, so the private constructor receives no nulls.
            return new LayoutEpisodeSelectionBinding(rootView, buttonSelection, centerDivider, divider,
                    imagePoster, textDuration, textEpisodeName, textEpisodeNumber, textShortDescription,
                    titlePreviewContainer);
        }
        // Reports only the first missing view in lookup order. If buttonSelection is missing, none
        // of the later ids are even checked. getResourceName throws Resources.NotFoundException
        // for an id it does not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
