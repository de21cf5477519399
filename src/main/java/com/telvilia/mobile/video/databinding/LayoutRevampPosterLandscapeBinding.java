/*
 * Gives typed access to the eight views of a landscape poster built from
 * layout_revamp_poster_landscape: the poster, its icons, a watching-progress bar and a title area.
 * inflate adds the layout's views to the caller's parent and passes that parent to bind. bind
 * looks up each view in a fixed order and throws a NullPointerException naming the first absent
 * id. Instances exist only through bind, so every field of a returned binding is non-null.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Objects;

public final class LayoutRevampPosterLandscapeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final CardView playIconCardView;

  /**
   * The view with id progressWatching must be a Material LinearProgressIndicator or a subclass, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final LinearProgressIndicator progressWatching;

  /**
   * Looked up under androidx.media.R.id.title, while the other seven fields use this package's R
   * ids.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  private LayoutRevampPosterLandscapeBinding(@NonNull View rootView, @NonNull CardView cardPoster,
      @NonNull ImageView imagePoster, @NonNull ImageView menuIcon, @NonNull ImageView playIcon,
      @NonNull CardView playIconCardView, @NonNull LinearProgressIndicator progressWatching,
      @NonNull AppCompatTextView title, @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.cardPoster = cardPoster;
    this.imagePoster = imagePoster;
    this.menuIcon = menuIcon;
    this.playIcon = playIcon;
    this.playIconCardView = playIconCardView;
    this.progressWatching = progressWatching;
    this.title = title;
    this.titleContainer = titleContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRevampPosterLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must not be null, because it receives the inflated views and becomes the binding's
    // root, which getRoot returns.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_revamp_poster_landscape, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutRevampPosterLandscapeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The lookup order decides which id a failure names. If both menuIcon and titleContainer are
    // absent, cardPoster and imagePoster are found, the third lookup fails and the message names
    // menuIcon; titleContainer is never checked.
    missingId: {
      id = R.id.cardPoster;
      CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.imagePoster;
      ImageView imagePoster = ViewBindings.findChildViewById(rootView, id);
      if (imagePoster == null) {
        break missingId;
      }

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.playIconCardView;
      CardView playIconCardView = ViewBindings.findChildViewById(rootView, id);
      if (playIconCardView == null) {
        break missingId;
      }

      id = R.id.progressWatching;
      LinearProgressIndicator progressWatching = ViewBindings.findChildViewById(rootView, id);
      if (progressWatching == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned views, so the binding never holds a null
      // field.
      return new LayoutRevampPosterLandscapeBinding(rootView, cardPoster, imagePoster, menuIcon,
          playIcon, playIconCardView, progressWatching, title, titleContainer);
    }
    // Runs only after a break, when id still holds the failed lookup's id. getResourceName turns
    // that id into the package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
