/*
 * Gives typed access to the nine required views of the event card: the badge, duration text, card,
 * gradient and live images, live indicator, play icon, stream time and title. With inflate, the
 * layout's views are added into the parent and bind runs on that parent. The bind method looks up
 * the views in a fixed order and raises a NullPointerException naming the first id it cannot find.
 * Every binding comes from bind, so no field is ever null.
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
import com.telvilia.mobile.video.commons.views.PosterBadgeView;

import java.util.Objects;

public final class LayoutEventCardBinding implements ViewBinding {
    /**
     * Holds the view bind searched. After inflate this is the caller's parent, so getRoot returns
     * a view the caller already owns.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final PosterBadgeView badge;

    @NonNull
    public final AppCompatTextView badgeDuration;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageGradient;

    @NonNull
    public final ImageView liveImage;

    @NonNull
    public final LiveIndicatorView liveStatus;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final AppCompatTextView streamTime;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Private, reached only from bind once all nine views exist.
     */
    private LayoutEventCardBinding(@NonNull View rootView,
            @NonNull PosterBadgeView badge, @NonNull AppCompatTextView badgeDuration,
            @NonNull CardView cardView, @NonNull ImageView imageGradient,
            @NonNull ImageView liveImage, @NonNull LiveIndicatorView liveStatus,
            @NonNull ImageView playIcon, @NonNull AppCompatTextView streamTime,
            @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.badge = badge;
        this.badgeDuration = badgeDuration;
        this.cardView = cardView;
        this.imageGradient = imageGradient;
        this.liveImage = liveImage;
        this.liveStatus = liveStatus;
        this.playIcon = playIcon;
        this.streamTime = streamTime;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEventCardBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent with a named message before any inflation work.
        Objects.requireNonNull(parent, "parent");
        // The two-argument form attaches to parent because parent is non-null, so the card's views
        // become children of parent.
        inflater.inflate(R.layout.layout_event_card, parent);
        // Binding parent rather than an inflated root means lookups see all of parent's
        // descendants. If parent already holds a view with one of these ids, that view may be
        // matched instead.
        return bind(parent);
    }

    @NonNull
    public static LayoutEventCardBinding bind(@NonNull View rootView) {
        // Tracks the id being searched for, so the throw after the block knows which view was
        // absent.
        int id;
        missingId: {
            id = R.id.badge;
            // Searches below rootView, excluding rootView itself, and yields null if the id is
            // absent. That null triggers the break.
            PosterBadgeView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.badgeDuration;
            AppCompatTextView badgeDuration = ViewBindings.findChildViewById(rootView, id);
            if (badgeDuration == null) {
                break missingId;
            }

            id = R.id.cardView;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.imageGradient;
            ImageView imageGradient = ViewBindings.findChildViewById(rootView, id);
            if (imageGradient == null) {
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
            ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
            if (playIcon == null) {
                break missingId;
            }

            id = R.id.streamTime;
            AppCompatTextView streamTime = ViewBindings.findChildViewById(rootView, id);
            if (streamTime == null) {
                break missingId;
            }

            id = androidx.media.R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Every lookup succeeded, so this return is the only way bind finishes normally.
            return new LayoutEventCardBinding(rootView, badge, badgeDuration, cardView, imageGradient,
                    liveImage, liveStatus, playIcon, streamTime, title);
        }
        // Lookups run from badge to title and stop at the first null. For example, if liveImage
        // and playIcon are both gone, only liveImage is named. getResourceName throws
        // Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
