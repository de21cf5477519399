/*
 * Binds the layout_feed_item_cp layout, which holds a CardView cardPoster and an ImageView
 * imagePoster. inflate adds the layout's views into the given parent, then binds the parent
 * itself. As a result, getRoot returns that parent rather than a newly created view. bind resolves
 * both views by id and throws, naming the first missing one, if either is absent.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutFeedItemCpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final ImageView imagePoster;

  private LayoutFeedItemCpBinding(@NonNull View rootView, @NonNull CardView cardPoster,
      @NonNull ImageView imagePoster) {
    this.rootView = rootView;
    this.cardPoster = cardPoster;
    this.imagePoster = imagePoster;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedItemCpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // The inflated views are attached to parent right away, and the return value is unused.
    inflater.inflate(R.layout.layout_feed_item_cp, parent);
    // The parent, not a new view, becomes the binding's root. If parent already holds other views
    // with these ids, the lookup may find those views instead.
    return bind(parent);
  }

  @NonNull
  public static LayoutFeedItemCpBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // cardPoster is checked before imagePoster, so if both are missing only cardPoster is
    // reported.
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

      // No cast is needed here because the root is kept as a plain View.
      return new LayoutFeedItemCpBinding(rootView, cardPoster, imagePoster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
