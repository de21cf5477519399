/*
 * Binds a feed header with an icon, title, description, see-all image button, a constraint barrier
 * and a spacer view. inflate attaches the header layout into the given parent and binds that
 * parent, so getRoot is the caller's own ViewGroup. bind requires all six views and reports the
 * first missing one in lookup order.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutGarneRelFeedHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Every child field is non-null after construction, because bind will not build the binding
   * unless all six lookups succeed.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View emptyView;

  @NonNull
  public final AppCompatImageView imageViewIcon;

  @NonNull
  public final ImageButton seeAll;

  @NonNull
  public final AppCompatTextView textDescription;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutGarneRelFeedHeaderBinding(@NonNull View rootView,
      @NonNull Barrier bottomBarrier, @NonNull View emptyView,
      @NonNull AppCompatImageView imageViewIcon, @NonNull ImageButton seeAll,
      @NonNull AppCompatTextView textDescription, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.bottomBarrier = bottomBarrier;
    this.emptyView = emptyView;
    this.imageViewIcon = imageViewIcon;
    this.seeAll = seeAll;
    this.textDescription = textDescription;
    this.textTitle = textTitle;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGarneRelFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches the header into parent; the lookups then cover every child of parent, including
    // views that were there before.
    inflater.inflate(R.layout.layout_group_watch_feed_header, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutGarneRelFeedHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Lookup order is bottomBarrier, emptyView, imageViewIcon, seeAll, textDescription, textTitle;
    // id tracks the current one so that a break reports it.
    missingId: {
      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.imageViewIcon;
      AppCompatImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.seeAll;
      ImageButton seeAll = ViewBindings.findChildViewById(rootView, id);
      if (seeAll == null) {
        break missingId;
      }

      id = R.id.textDescription;
      AppCompatTextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      // Example: if only textTitle is missing, the first five checks pass and id is still
      // R.id.textTitle at the break, so the message names textTitle.
      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all six views were found, so the constructor never receives null.
      return new LayoutGarneRelFeedHeaderBinding(rootView, bottomBarrier, emptyView,
          imageViewIcon, seeAll, textDescription, textTitle);
    }
    // getResourceName itself throws Resources.NotFoundException if the ID has no entry in these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
