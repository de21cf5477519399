/*
 * Binds the trailer highlight item: a card with a poster, a gradient image, a play icon, a title
 * and a duration badge, inflated straight into a caller's ViewGroup. inflate attaches the views to
 * parent and binds parent, so the binding's root is that container. bind checks six ids in order
 * and throws with the resource name of the first one missing.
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

public final class LayoutTrailerHighlightsBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; inflate passes the caller's container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView badgeDuration;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageGradient;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final AppCompatTextView title;

  private LayoutTrailerHighlightsBinding(@NonNull View rootView,
      @NonNull AppCompatTextView badgeDuration, @NonNull CardView cardView,
      @NonNull ImageView imageGradient, @NonNull ImageView imagePoster, @NonNull ImageView playIcon,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.badgeDuration = badgeDuration;
    this.cardView = cardView;
    this.imageGradient = imageGradient;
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
  public static LayoutTrailerHighlightsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check gives a null parent a NullPointerException with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent here means getRoot later returns parent, not a view owned by this
    // layout.
    inflater.inflate(R.layout.layout_trailer_highlights, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTrailerHighlightsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below, with its id left in "id".
    int id;
    missingId: {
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

      // title is looked up with the androidx.media R.id.title, the same id that
      // LayoutTopViewedBinding uses.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; no cast is applied to rootView.
      return new LayoutTrailerHighlightsBinding(rootView, badgeDuration, cardView, imageGradient,
          imagePoster, playIcon, title);
    }
    // A layout missing imageGradient but not badgeDuration or cardView fails with a message ending
    // in id/imageGradient.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
