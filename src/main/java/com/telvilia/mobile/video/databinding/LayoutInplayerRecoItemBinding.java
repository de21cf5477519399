/*
 * Binds the in-player recommendation item layout, whose views are inflated straight into a
 * caller-supplied parent. That parent becomes the binding's root. bind then finds the card,
 * gradient, poster and title by id beneath that root and fails with a NullPointerException naming
 * the first one absent.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.card.MaterialCardView;

public final class LayoutInplayerRecoItemBinding implements ViewBinding {
  /**
   * Typed as plain View because, after inflate, it is the parent the caller passed rather than a
   * view built from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView imageGradient;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final AppCompatTextView title;

  private LayoutInplayerRecoItemBinding(@NonNull View rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView imageGradient,
      @NonNull ImageView imagePoster, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageGradient = imageGradient;
    this.imagePoster = imagePoster;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInplayerRecoItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check despite @NonNull: the inflation below needs a real parent to add the views
    // into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, LayoutInflater adds the layout's views to parent.
    // That is why bind is given parent, not the inflater's result.
    inflater.inflate(R.layout.layout_inplayer_reco_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutInplayerRecoItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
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

      // The title id comes from androidx.media's R class, not the app's R, so only a view carrying
      // that id is matched.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutInplayerRecoItemBinding(rootView, cardView, imageGradient, imagePoster,
          title);
    }
    // For example, a parent holding the card but no gradient leaves id at R.id.imageGradient, and
    // that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
