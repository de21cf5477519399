/*
 * Binds the views of a feed card whose layout is inflated straight into a parent the caller
 * supplies, not built as a standalone root. inflate adds the layout's children to parent and then
 * runs bind on parent itself. The binding's root is therefore that parent, typed only as View, and
 * every bound view is found among its descendants. bind requires all twenty views, checks them one
 * by one in a fixed order, and throws naming the first absent one. No field can be null.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Objects;

public final class ItemGarneRelFeedBBinding implements ViewBinding {
  /**
   * This is typed View rather than a layout class because it is whatever view bind receives.
   * Through inflate, that is the parent the layout was added to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout avatarContainer;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final ConstraintLayout contentMetaHolder;

  @NonNull
  public final ImageView imageAudience;

  @NonNull
  public final ImageView imageLiveIndicator;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ConstraintLayout liveIndicatorLeftContainer;

  @NonNull
  public final ConstraintLayout liveIndicatorRightContainer;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final ConstraintLayout progressContainer;

  @NonNull
  public final Space spaceFrontLiveIndicator;

  @NonNull
  public final AppCompatTextView textGarneRelDelimiter;

  @NonNull
  public final AppCompatTextView textGarneRelMetaInfo;

  @NonNull
  public final AppCompatTextView textGarneRelOwnerNickName;

  @NonNull
  public final AppCompatTextView textGarneRelPlayStatus;

  @NonNull
  public final AppCompatTextView textGarneRelRoomAudienceCount;

  @NonNull
  public final AppCompatTextView textGarneRelRoomTitle;

  @NonNull
  public final AppCompatTextView txtAvatar;

  /**
   * Only bind calls this, and only after every argument has been checked non-null, so each public
   * field is set once and never holds null.
   */
  private ItemGarneRelFeedBBinding(@NonNull View rootView,
      @NonNull ConstraintLayout avatarContainer, @NonNull CardView cardPoster,
      @NonNull ConstraintLayout contentMetaHolder, @NonNull ImageView imageAudience,
      @NonNull ImageView imageLiveIndicator, @NonNull ImageView imgAvatar,
      @NonNull ConstraintLayout itemContainer, @NonNull ConstraintLayout liveIndicatorLeftContainer,
      @NonNull ConstraintLayout liveIndicatorRightContainer, @NonNull ImageView poster,
      @NonNull LinearProgressIndicator progressBar, @NonNull ConstraintLayout progressContainer,
      @NonNull Space spaceFrontLiveIndicator, @NonNull AppCompatTextView textGarneRelDelimiter,
      @NonNull AppCompatTextView textGarneRelMetaInfo,
      @NonNull AppCompatTextView textGarneRelOwnerNickName,
      @NonNull AppCompatTextView textGarneRelPlayStatus,
      @NonNull AppCompatTextView textGarneRelRoomAudienceCount,
      @NonNull AppCompatTextView textGarneRelRoomTitle, @NonNull AppCompatTextView txtAvatar) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.cardPoster = cardPoster;
    this.contentMetaHolder = contentMetaHolder;
    this.imageAudience = imageAudience;
    this.imageLiveIndicator = imageLiveIndicator;
    this.imgAvatar = imgAvatar;
    this.itemContainer = itemContainer;
    this.liveIndicatorLeftContainer = liveIndicatorLeftContainer;
    this.liveIndicatorRightContainer = liveIndicatorRightContainer;
    this.poster = poster;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.spaceFrontLiveIndicator = spaceFrontLiveIndicator;
    this.textGarneRelDelimiter = textGarneRelDelimiter;
    this.textGarneRelMetaInfo = textGarneRelMetaInfo;
    this.textGarneRelOwnerNickName = textGarneRelOwnerNickName;
    this.textGarneRelPlayStatus = textGarneRelPlayStatus;
    this.textGarneRelRoomAudienceCount = textGarneRelRoomAudienceCount;
    this.textGarneRelRoomTitle = textGarneRelRoomTitle;
    this.txtAvatar = txtAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This returns the view passed to bind. After inflate that is the caller's own parent, so
    // adding or removing getRoot() moves the whole container, not only this card's views.
    return rootView;
  }

  @NonNull
  public static ItemGarneRelFeedBBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Unlike the other bindings' inflate, the parent is mandatory here because the layout is
    // always attached to it. A null parent fails at once with a NullPointerException whose message
    // is "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent. Its return value is ignored
    // because bind searches parent directly.
    inflater.inflate(R.layout.item_group_watch_feed_b, parent);
    // Passing parent means the lookups search everything under it, including any children it held
    // before this call.
    return bind(parent);
  }

  @NonNull
  public static ItemGarneRelFeedBBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing required one can be named in the exception.
    int id;
    // Each of the twenty lookups is required. The first that returns null breaks out, so later ids
    // are never searched and the exception names only that first missing view.
    missingId: {
      id = R.id.avatarContainer;
      // findChildViewById returns null when rootView is not a ViewGroup. Such a root therefore
      // fails here, and the exception names avatarContainer.
      ConstraintLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.cardPoster;
      CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.contentMetaHolder;
      ConstraintLayout contentMetaHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentMetaHolder == null) {
        break missingId;
      }

      id = R.id.imageAudience;
      ImageView imageAudience = ViewBindings.findChildViewById(rootView, id);
      if (imageAudience == null) {
        break missingId;
      }

      id = R.id.imageLiveIndicator;
      ImageView imageLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (imageLiveIndicator == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.liveIndicatorLeftContainer;
      ConstraintLayout liveIndicatorLeftContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicatorLeftContainer == null) {
        break missingId;
      }

      id = R.id.liveIndicatorRightContainer;
      ConstraintLayout liveIndicatorRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveIndicatorRightContainer == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      ConstraintLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.spaceFrontLiveIndicator;
      Space spaceFrontLiveIndicator = ViewBindings.findChildViewById(rootView, id);
      if (spaceFrontLiveIndicator == null) {
        break missingId;
      }

      id = R.id.textGarneRelDelimiter;
      AppCompatTextView textGarneRelDelimiter = ViewBindings.findChildViewById(rootView, id);
      if (textGarneRelDelimiter == null) {
        break missingId;
      }

      id = R.id.textGarneRelMetaInfo;
      AppCompatTextView textGarneRelMetaInfo = ViewBindings.findChildViewById(rootView, id);
      if (textGarneRelMetaInfo == null) {
        break missingId;
      }

      id = R.id.textGarneRelOwnerNickName;
      AppCompatTextView textGarneRelOwnerNickName = ViewBindings.findChildViewById(rootView, id);
      if (textGarneRelOwnerNickName == null) {
        break missingId;
      }

      id = R.id.textGarneRelPlayStatus;
      AppCompatTextView textGarneRelPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (textGarneRelPlayStatus == null) {
        break missingId;
      }

      id = R.id.textGarneRelRoomAudienceCount;
      AppCompatTextView textGarneRelRoomAudienceCount = ViewBindings.findChildViewById(rootView, id);
      if (textGarneRelRoomAudienceCount == null) {
        break missingId;
      }

      id = R.id.textGarneRelRoomTitle;
      AppCompatTextView textGarneRelRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (textGarneRelRoomTitle == null) {
        break missingId;
      }

      id = R.id.txtAvatar;
      AppCompatTextView txtAvatar = ViewBindings.findChildViewById(rootView, id);
      if (txtAvatar == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View that yields all twenty children is accepted
      // as the root.
      return new ItemGarneRelFeedBBinding(rootView, avatarContainer, cardPoster, contentMetaHolder,
          imageAudience, imageLiveIndicator, imgAvatar, itemContainer, liveIndicatorLeftContainer,
          liveIndicatorRightContainer, poster, progressBar, progressContainer,
          spaceFrontLiveIndicator, textGarneRelDelimiter, textGarneRelMetaInfo,
          textGarneRelOwnerNickName, textGarneRelPlayStatus, textGarneRelRoomAudienceCount,
          textGarneRelRoomTitle, txtAvatar);
    }
    // Example: if textGarneRelPlayStatus is missing, the sixteen lookups before it succeed and id
    // equals R.id.textGarneRelPlayStatus. The message then ends in ":id/textGarneRelPlayStatus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
