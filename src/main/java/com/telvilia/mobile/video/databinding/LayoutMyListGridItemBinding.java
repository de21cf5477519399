/*
 * Binds a grid item layout: a ConstraintLayout root holding a poster card, a poster image, a play
 * icon, a title and several badge views, including the project's MultiPosterBadgeView and
 * LiveIndicatorView. Both inflate overloads load the layout and delegate to bind. bind requires
 * all nine children and checks them in a fixed order, then either returns a holder with final
 * references or throws naming the first absent ID. Callers reach the child views through the
 * public fields and the root through getRoot.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;
import com.telvilia.mobile.video.commons.views.MultiPosterBadgeView;

public final class LayoutMyListGridItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Declared as MultiPosterBadgeView, so the view found under R.id.badge must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MultiPosterBadgeView badge;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final LiveIndicatorView eventBadge;

  @NonNull
  public final ImageView expBadge;

  /**
   * A ConstraintLayout nested inside the root and separate from rootLayout; only rootLayout is
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout imageItemContainer;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ImageView topLeftBadgeImageView;

  private LayoutMyListGridItemBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull MultiPosterBadgeView badge, @NonNull CardView cardPoster,
      @NonNull LiveIndicatorView eventBadge, @NonNull ImageView expBadge,
      @NonNull ConstraintLayout imageItemContainer, @NonNull ImageView imagePoster,
      @NonNull ImageView playIcon, @NonNull AppCompatTextView title,
      @NonNull ImageView topLeftBadgeImageView) {
    this.rootLayout = rootLayout;
    this.badge = badge;
    this.cardPoster = cardPoster;
    this.eventBadge = eventBadge;
    this.expBadge = expBadge;
    this.imageItemContainer = imageItemContainer;
    this.imagePoster = imagePoster;
    this.playIcon = playIcon;
    this.title = title;
    this.topLeftBadgeImageView = topLeftBadgeImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutMyListGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyListGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the argument; the following if is what attaches, so the
    // root is added at most once.
    View root = inflater.inflate(R.layout.layout_my_list_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyListGridItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the exception
    // below. Because id is set before each lookup, finding badge, cardPoster and eventBadge but
    // not expBadge leaves id at R.id.expBadge, and the remaining five children are never searched.
    missingId: {
      id = R.id.badge;
      MultiPosterBadgeView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.cardPoster;
      CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.eventBadge;
      LiveIndicatorView eventBadge = ViewBindings.findChildViewById(rootView, id);
      if (eventBadge == null) {
        break missingId;
      }

      id = R.id.expBadge;
      ImageView expBadge = ViewBindings.findChildViewById(rootView, id);
      if (expBadge == null) {
        break missingId;
      }

      id = R.id.imageItemContainer;
      ConstraintLayout imageItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageItemContainer == null) {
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

      id = R.id.topLeftBadgeImageView;
      ImageView topLeftBadgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (topLeftBadgeImageView == null) {
        break missingId;
      }

      // All nine children are non-null by this point; the cast needs rootView to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new LayoutMyListGridItemBinding((ConstraintLayout) rootView, badge, cardPoster,
          eventBadge, expBadge, imageItemContainer, imagePoster, playIcon, title,
          topLeftBadgeImageView);
    }
    // getResourceName turns the int ID into a readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
