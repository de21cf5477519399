/*
 * Binds the layout_see_more_grid_card layout, which inflate adds straight into the given parent
 * before bind locates the cardPoster CardView inside it. The binding's root is the parent passed
 * in, so several calls on one parent share that same root view.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutSeeMoreGridCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardPoster;

  private LayoutSeeMoreGridCardBinding(@NonNull View rootView, @NonNull CardView cardPoster) {
    this.rootView = rootView;
    this.cardPoster = cardPoster;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeeMoreGridCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected explicitly, because @NonNull alone does not prevent it at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent, so nothing is returned to add by hand and bind works on
    // parent.
    inflater.inflate(R.layout.layout_see_more_grid_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSeeMoreGridCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CardView cardPoster = ViewBindings.findChildViewById(rootView, R.id.cardPoster);
      if (cardPoster == null) {
        id = R.id.cardPoster;
        break missingId;
      }

      // The root is stored uncast, since it is whatever ViewGroup the caller passed.
      return new LayoutSeeMoreGridCardBinding(rootView, cardPoster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
