/*
 * Binds a small highlight item whose views are inflated directly into a caller's container rather
 * than under a root of their own. Inflate adds the layout's views into the given parent and then
 * binds that parent. As a result, getRoot returns the container itself, and its type is not fixed.
 * Bind needs four named children and throws on the first absent one.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutStreamlineRelatedHighlightItemBinding implements ViewBinding {
  /**
   * Plain View rather than a layout subclass, because bind accepts any view and performs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView highlightsTitleTextView;

  @NonNull
  public final CardView posterCard;

  @NonNull
  public final AppCompatImageView posterImage;

  @NonNull
  public final AppCompatTextView viewMoreTextView;

  private LayoutStreamlineRelatedHighlightItemBinding(@NonNull View rootView,
      @NonNull AppCompatTextView highlightsTitleTextView, @NonNull CardView posterCard,
      @NonNull AppCompatImageView posterImage, @NonNull AppCompatTextView viewMoreTextView) {
    this.rootView = rootView;
    this.highlightsTitleTextView = highlightsTitleTextView;
    this.posterCard = posterCard;
    this.posterImage = posterImage;
    this.viewMoreTextView = viewMoreTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStreamlineRelatedHighlightItemBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, inflate adds the inflated views to parent. Calling
    // this twice on one parent adds a second set, and the lookups in bind then find the views from
    // the first set, since children are searched in order.
    inflater.inflate(R.layout.layout_streamline_related_highlight_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutStreamlineRelatedHighlightItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, this first lookup already returns null, so bind throws
      // naming highlightsTitleTextView.
      id = R.id.highlightsTitleTextView;
      AppCompatTextView highlightsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (highlightsTitleTextView == null) {
        break missingId;
      }

      id = R.id.posterCard;
      CardView posterCard = ViewBindings.findChildViewById(rootView, id);
      if (posterCard == null) {
        break missingId;
      }

      id = R.id.posterImage;
      AppCompatImageView posterImage = ViewBindings.findChildViewById(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.viewMoreTextView;
      AppCompatTextView viewMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreTextView == null) {
        break missingId;
      }

      // Stores rootView unchanged, so a binding made through inflate reports the caller's parent
      // as its root.
      return new LayoutStreamlineRelatedHighlightItemBinding(rootView, highlightsTitleTextView,
          posterCard, posterImage, viewMoreTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
