/*
 * Binds a clip or highlight search entry laid out inside a container the caller supplies, exposing
 * two text labels, a CardView, two ImageViews and a title. Unlike a standalone row, inflate puts
 * the layout's content directly into parent and then binds parent itself, so the binding's root is
 * the caller's view. bind resolves six children in a fixed order and throws on the first one that
 * is absent.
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

public final class LayoutClipHighlightSearchBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container was passed in, not an element of
   * this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView airingDate;

  @NonNull
  public final AppCompatTextView badgeDuration;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final AppCompatTextView title;

  private LayoutClipHighlightSearchBinding(@NonNull View rootView,
      @NonNull AppCompatTextView airingDate, @NonNull AppCompatTextView badgeDuration,
      @NonNull CardView cardView, @NonNull ImageView imagePoster, @NonNull ImageView playIcon,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.airingDate = airingDate;
    this.badgeDuration = badgeDuration;
    this.cardView = cardView;
    this.imagePoster = imagePoster;
    this.playIcon = playIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutClipHighlightSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this check turns a null parent into an exception
    // naming the argument before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, which is why bind receives parent
    // rather than a freshly created root.
    inflater.inflate(R.layout.layout_clip_highlight_search, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutClipHighlightSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.airingDate;
      AppCompatTextView airingDate = ViewBindings.findChildViewById(rootView, id);
      if (airingDate == null) {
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

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is not cast, so any View that contains all six ids can be bound.
      return new LayoutClipHighlightSearchBinding(rootView, airingDate, badgeDuration, cardView,
          imagePoster, playIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
