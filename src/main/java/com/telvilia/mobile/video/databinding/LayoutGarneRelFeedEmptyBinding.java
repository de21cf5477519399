/*
 * Binds a feed's empty-state layout: a card with a banner image, title, description and a create
 * button, plus four views that may be absent. inflate adds the layout into the caller's parent and
 * binds against that parent, so getRoot returns the parent. bind looks each ID up in declaration
 * order and accepts null for the four optional views. It throws on the first required view it
 * cannot find.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutGarneRelFeedEmptyBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Nullable: bind stores whatever the lookup returns, so this is null when the inflated layout
   * has no barrierBannerShare; check it before use.
   */
  @Nullable
  public final Barrier barrierBannerShare;

  @NonNull
  public final AppCompatButton btnCreateGarneRelRoom;

  @NonNull
  public final CardView cardItem;

  @NonNull
  public final AppCompatImageView imageViewBanner;

  /**
   * Nullable for the same reason as barrierBannerShare; the same holds for imageViewBannerShade
   * and layoutText below.
   */
  @Nullable
  public final View imageViewBannerLeftDummy;

  @Nullable
  public final AppCompatImageView imageViewBannerShade;

  @Nullable
  public final ConstraintLayout layoutText;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutGarneRelFeedEmptyBinding(@NonNull View rootView,
      @Nullable Barrier barrierBannerShare, @NonNull AppCompatButton btnCreateGarneRelRoom,
      @NonNull CardView cardItem, @NonNull AppCompatImageView imageViewBanner,
      @Nullable View imageViewBannerLeftDummy, @Nullable AppCompatImageView imageViewBannerShade,
      @Nullable ConstraintLayout layoutText, @NonNull AppCompatTextView textDescription,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.barrierBannerShare = barrierBannerShare;
    this.btnCreateGarneRelRoom = btnCreateGarneRelRoom;
    this.cardItem = cardItem;
    this.imageViewBanner = imageViewBanner;
    this.imageViewBannerLeftDummy = imageViewBannerLeftDummy;
    this.imageViewBannerShade = imageViewBannerShade;
    this.layoutText = layoutText;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGarneRelFeedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the layout's views directly to parent; bind then searches parent, so children that
    // were already there with these IDs are also candidates.
    inflater.inflate(R.layout.layout_group_watch_feed_empty, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGarneRelFeedEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      // Optional lookup: id is set but no null check follows, so a missing barrier never reaches
      // the exception and the next step overwrites id.
      id = R.id.barrierBannerShare;
      Barrier barrierBannerShare = ViewBindings.findChildViewById(rootView, id);

      id = R.id.btnCreateGarneRelRoom;
      AppCompatButton btnCreateGarneRelRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateGarneRelRoom == null) {
        break missingId;
      }

      id = R.id.cardItem;
      CardView cardItem = ViewBindings.findChildViewById(rootView, id);
      if (cardItem == null) {
        break missingId;
      }

      id = R.id.imageViewBanner;
      AppCompatImageView imageViewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBanner == null) {
        break missingId;
      }

      // Optional views are looked up between required ones. Because id is reassigned before each
      // required check, the id left at a break always names a required view.
      id = R.id.imageViewBannerLeftDummy;
      View imageViewBannerLeftDummy = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageViewBannerShade;
      AppCompatImageView imageViewBannerShade = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layoutText;
      ConstraintLayout layoutText = ViewBindings.findChildViewById(rootView, id);

      // Example: banner, card and button are found but textDescription is missing. id is set to
      // R.id.textDescription and the code breaks, so the message names textDescription even if
      // textTitle is also missing.
      id = R.id.textDescription;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all five required views were found; the four optional arguments may
      // still be null.
      return new LayoutGarneRelFeedEmptyBinding(rootView, barrierBannerShare,
          btnCreateGarneRelRoom, cardItem, imageViewBanner, imageViewBannerLeftDummy,
          imageViewBannerShade, layoutText, textDescription, textTitle);
    }
    // Reached only by a break; the resource name of the failing required ID becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
