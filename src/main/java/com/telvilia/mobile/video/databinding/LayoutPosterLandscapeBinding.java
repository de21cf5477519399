/*
 * Binds the views of the landscape poster card: a card, the poster image, menu and play icons, a
 * watch-progress bar and a title inside its container. inflate adds the layout's children to a
 * parent supplied by the caller and binds that parent, so getRoot returns it. bind requires all
 * seven views to be present below the root and reports the first one missing in lookup order.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutPosterLandscapeBinding implements ViewBinding {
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
  public final ProgressBar progressWatching;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout titleContainer;

  private LayoutPosterLandscapeBinding(@NonNull View rootView, @NonNull CardView cardPoster,
      @NonNull ImageView imagePoster, @NonNull ImageView menuIcon, @NonNull ImageView playIcon,
      @NonNull ProgressBar progressWatching, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.cardPoster = cardPoster;
    this.imagePoster = imagePoster;
    this.menuIcon = menuIcon;
    this.playIcon = playIcon;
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
  public static LayoutPosterLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This runtime check backs up the @NonNull annotation, which the annotation alone cannot
    // enforce. A null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the children to it, so no separate addView step is
    // needed.
    inflater.inflate(R.layout.layout_poster_landscape, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPosterLandscapeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      id = R.id.progressWatching;
      ProgressBar progressWatching = ViewBindings.findChildViewById(rootView, id);
      if (progressWatching == null) {
        break missingId;
      }

      // The title id is taken from androidx.media's R class rather than the app's. The layout must
      // therefore give its title view that library id, or this lookup fails and the exception
      // names that library id.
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

      // Every field is non-null on return, because any failed lookup leaves the block before this
      // line.
      return new LayoutPosterLandscapeBinding(rootView, cardPoster, imagePoster, menuIcon, playIcon,
          progressWatching, title, titleContainer);
    }
    // getResourceName converts the last id that was tried into its package-qualified name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
