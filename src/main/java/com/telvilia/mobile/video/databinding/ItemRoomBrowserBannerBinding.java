/*
 * Keeps typed references to the views of the item_room_browser_banner layout. An inflate overload
 * creates the layout and hands the new root to bind, or a caller binds a root it already has. bind
 * resolves each view by id beneath the root, throws on the first missing required view, and leaves
 * optional views null when they are absent.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ItemRoomBrowserBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bannerDescriptionView;

  @NonNull
  public final View bannerImageView;

  @NonNull
  public final View bannerTitleView;

  @Nullable
  public final Barrier shareBarrier;

  @NonNull
  public final AppCompatButton createRoomButton;

  @Nullable
  public final AppCompatImageView imageTitleView;

  @Nullable
  public final View leftDummyView;

  @Nullable
  public final AppCompatImageView shadeImageView;

  @Nullable
  public final ConstraintLayout textLayout;

  @Nullable
  public final AppCompatTextView topTextView;

  private ItemRoomBrowserBannerBinding(@NonNull View rootView,
      @NonNull View bannerDescriptionView, @NonNull View bannerImageView,
      @NonNull View bannerTitleView, @Nullable Barrier shareBarrier,
      @NonNull AppCompatButton createRoomButton, @Nullable AppCompatImageView imageTitleView,
      @Nullable View leftDummyView, @Nullable AppCompatImageView shadeImageView,
      @Nullable ConstraintLayout textLayout, @Nullable AppCompatTextView topTextView) {
    this.rootView = rootView;
    this.bannerDescriptionView = bannerDescriptionView;
    this.bannerImageView = bannerImageView;
    this.bannerTitleView = bannerTitleView;
    this.shareBarrier = shareBarrier;
    this.createRoomButton = createRoomButton;
    this.imageTitleView = imageTitleView;
    this.leftDummyView = leftDummyView;
    this.shadeImageView = shadeImageView;
    this.textLayout = textLayout;
    this.topTextView = topTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBrowserBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerDescription;
      View bannerDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (bannerDescriptionView == null) {
        break missingId;
      }

      id = R.id.bannerImage;
      View bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      View bannerTitleView = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitleView == null) {
        break missingId;
      }

      // Optional lookup: it neither sets id nor breaks, so a missing barrier simply leaves the
      // field null.
      Barrier shareBarrier = ViewBindings.findChildViewById(rootView, R.id.barrierBannerShare);

      id = R.id.createRoomButton;
      AppCompatButton createRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (createRoomButton == null) {
        break missingId;
      }

      AppCompatImageView imageTitleView = ViewBindings.findChildViewById(rootView, R.id.imageTitle);

      View leftDummyView = ViewBindings.findChildViewById(rootView, R.id.imageViewBannerLeftDummy);

      AppCompatImageView shadeImageView = ViewBindings.findChildViewById(rootView, R.id.imageViewBannerShade);

      ConstraintLayout textLayout = ViewBindings.findChildViewById(rootView, R.id.layoutText);

      AppCompatTextView topTextView = ViewBindings.findChildViewById(rootView, R.id.textTop);

      return new ItemRoomBrowserBannerBinding(rootView, bannerDescriptionView, bannerImageView,
          bannerTitleView, shareBarrier, createRoomButton, imageTitleView, leftDummyView,
          shadeImageView, textLayout, topTextView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRoomBrowserBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has nothing to build layout params from, so the layout_
    // attributes on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBrowserBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params while the root is added
    // by hand below; when attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_room_browser_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
