/*
 * Gives typed access to an onboarding item: a poster card with its image, a title text, and the
 * selection background, icon and overlay group. It has no root view of its own. inflate inflates
 * the layout straight into the given parent, and bind then resolves all six views beneath that
 * parent, failing on the first one that is absent.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class OnboardingItemViewBinding implements ViewBinding {
  /**
   * Whatever view bind received. It is never cast, so any ViewGroup holding the six ids can be
   * bound.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final ImageView imagePoster;

  @NonNull
  public final ImageView selectedBackground;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * A ConstraintLayout Group, which applies visibility changes to the widgets it references. It is
   * looked up like the other views.
   */
  @NonNull
  public final Group selectedOverlay;

  @NonNull
  public final AppCompatTextView title;

  private OnboardingItemViewBinding(@NonNull View rootView, @NonNull CardView cardPoster,
      @NonNull ImageView imagePoster, @NonNull ImageView selectedBackground,
      @NonNull ImageView selectedIcon, @NonNull Group selectedOverlay,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cardPoster = cardPoster;
    this.imagePoster = imagePoster;
    this.selectedBackground = selectedBackground;
    this.selectedIcon = selectedIcon;
    this.selectedOverlay = selectedOverlay;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingItemViewBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported when several are missing: cardPoster is
    // checked first and title last.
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

      id = R.id.selectedBackground;
      ImageView selectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectedBackground == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.selectedOverlay;
      Group selectedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (selectedOverlay == null) {
        break missingId;
      }

      // The title lookup uses the id from androidx.media.R, while the other five lookups use the
      // app's R.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new OnboardingItemViewBinding(rootView, cardPoster, imagePoster, selectedBackground,
          selectedIcon, selectedOverlay, title);
    }
    // A failed lookup arrives here with id still set to the missing view's id. Its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OnboardingItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is attached into parent at once, so a null parent is rejected here with the
    // message parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.onboarding_item_view, parent);
    // bind receives parent, so getRoot later returns the caller's own container.
    return OnboardingItemViewBinding.bind(parent);
  }
}
