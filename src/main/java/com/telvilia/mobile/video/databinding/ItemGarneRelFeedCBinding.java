/*
 * Binds the views of the item_group_watch_feed_c layout to typed fields so callers reach each
 * child without their own lookups. A caller either passes an existing view tree to bind, or calls
 * inflate, which adds the layout's views directly under a given parent and then binds that parent.
 * bind finds all twenty child views by ID in a fixed order. It stops at the first one absent and
 * throws; otherwise it hands them all to the private constructor, so a returned binding never
 * holds a null field.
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

public final class ItemGarneRelFeedCBinding implements ViewBinding {
  /**
   * Root of the bound tree. It is typed as a plain View because inflate passes in whatever
   * ViewGroup the caller supplied as parent, and bind never casts it.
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
   * Private, so bind is the only way to build a binding; it stores views that bind has already
   * checked for null and does no checks of its own.
   */
  private ItemGarneRelFeedCBinding(@NonNull View rootView, @NonNull ConstraintLayout avatarContainer,
      @NonNull CardView cardPoster, @NonNull ConstraintLayout contentMetaHolder,
      @NonNull ImageView imageAudience, @NonNull ImageView imageLiveIndicator,
      @NonNull ImageView imgAvatar, @NonNull ConstraintLayout itemContainer,
      @NonNull ConstraintLayout liveIndicatorLeftContainer,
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
    // Returns the view passed to bind, which after inflate is the caller's own parent rather than
    // a view created from the layout.
    return rootView;
  }

  /**
   * Looks up each required child among the views under rootView and fails fast on the first one
   * missing.
   */
  @NonNull
  public static ItemGarneRelFeedCBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; because it is assigned before each search, it still
    // names the missing view when control breaks out of the block below.
    int id;
    // Labeled block that serves as the single exit for every failed lookup: each break skips the
    // constructor call and lands on the error path after the block, while full success returns
    // from inside it.
    missingId: {
      id = R.id.avatarContainer;
      // Lookup order decides which ID is reported when several are missing, since only the first
      // null triggers the break; for example, if both cardPoster and poster are absent, the
      // message names cardPoster.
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

      // Reached only when all twenty lookups returned non-null views, so every field of the new
      // binding is set.
      return new ItemGarneRelFeedCBinding(rootView, avatarContainer, cardPoster, contentMetaHolder,
          imageAudience, imageLiveIndicator, imgAvatar, itemContainer, liveIndicatorLeftContainer,
          liveIndicatorRightContainer, poster, progressBar, progressContainer,
          spaceFrontLiveIndicator, textGarneRelDelimiter, textGarneRelMetaInfo,
          textGarneRelOwnerNickName, textGarneRelPlayStatus, textGarneRelRoomAudienceCount,
          textGarneRelRoomTitle, txtAvatar);
    }
    // getResourceName turns the numeric ID left in id into its resource name in package:type/entry
    // form, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the view's name appended; for example, a missing
    // txtAvatar gives a message ending in id/txtAvatar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only a two-argument form exists, taking a required parent, because the layout's views are
   * placed straight into that parent instead of under a root of their own.
   */
  @NonNull
  public static ItemGarneRelFeedCBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with an exception whose message is parent, before any
    // inflation work starts.
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent and no attach flag, LayoutInflater attaches the inflated views to
    // parent. The returned view is ignored because the lookup target is the parent itself.
    inflater.inflate(R.layout.item_group_watch_feed_c, parent);
    // Binds against parent so the child lookups search the views just added; the parent becomes
    // the binding's root.
    return ItemGarneRelFeedCBinding.bind(parent);
  }
}
