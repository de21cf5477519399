/*
 * Gives typed access to the eight required views of the large event category card, with a
 * FloatingActionButton as its play control. The inflate method attaches the layout into the given
 * parent and binds against that parent. The bind method searches for each view by id in a fixed
 * order, and any missing view ends in a NullPointerException that carries the resource name of
 * that id. Instances exist only through bind, so all fields are non-null.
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
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public final class LayoutEventCategoryCardBigBinding implements ViewBinding {
    /**
     * The view bind was given. For inflate this is the parent argument, not a separate inflated
     * root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatTextView badgeDuration;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView channelLogo;

    @NonNull
    public final ImageView liveImage;

    @NonNull
    public final LiveIndicatorView liveStatus;

    @NonNull
    public final FloatingActionButton playIcon;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final ImageView viewGradient;

    /**
     * Private, and only bind calls it after confirming that all eight views are present.
     */
    private LayoutEventCategoryCardBigBinding(@NonNull View rootView,
            @NonNull AppCompatTextView badgeDuration, @NonNull CardView cardView,
            @NonNull ImageView channelLogo, @NonNull ImageView liveImage,
            @NonNull LiveIndicatorView liveStatus, @NonNull FloatingActionButton playIcon,
            @NonNull AppCompatTextView title, @NonNull ImageView viewGradient) {
        this.rootView = rootView;
        this.badgeDuration = badgeDuration;
        this.cardView = cardView;
        this.channelLogo = channelLogo;
        this.liveImage = liveImage;
        this.liveStatus = liveStatus;
        this.playIcon = playIcon;
        this.title = title;
        this.viewGradient = viewGradient;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEventCategoryCardBigBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent stops here with the message "parent", since this layout is always attached
        // to a parent.
        Objects.requireNonNull(parent, "parent");
        // Attaches the card's views to parent. The inflater's return value is not used.
        inflater.inflate(R.layout.layout_event_category_card_big, parent);
        // Lookups run over parent's whole subtree, so one parent holding two such cards would give
        // the first match for each id.
        return bind(parent);
    }

    @NonNull
    public static LayoutEventCategoryCardBigBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it identifies the view that was not found.
        int id;
        missingId: {
            id = R.id.badgeDuration;
            // A null here, meaning no descendant of rootView has the id, breaks straight to the
            // error path.
            AppCompatTextView badgeDuration = ViewBindings.findChildViewById(rootView, id);
            if (badgeDuration == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.channelLogo;
            ImageView channelLogo = ViewBindings.findChildViewById(rootView, id);
            if (channelLogo == null) {
                break missingId;
            }

            id = R.id.liveImage;
            ImageView liveImage = ViewBindings.findChildViewById(rootView, id);
            if (liveImage == null) {
                break missingId;
            }

            id = R.id.liveStatus;
            LiveIndicatorView liveStatus = ViewBindings.findChildViewById(rootView, id);
            if (liveStatus == null) {
                break missingId;
            }

            id = R.id.playIcon;
            FloatingActionButton playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = androidx.media.R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.viewGradient;
            ImageView viewGradient = ViewBindings.findChildViewById(rootView, id);
            if (viewGradient == null) {
                break missingId;
            }

            // All eight views were found, so the new binding holds no nulls.
            return new LayoutEventCategoryCardBigBinding(rootView, badgeDuration, cardView, channelLogo,
                    liveImage, liveStatus, playIcon, title, viewGradient);
        }
        // Only the first absent view in lookup order is named. A missing badgeDuration, for
        // example, is reported even if later views are missing too. getResourceName itself throws
        // Resources.NotFoundException for an id it does not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
