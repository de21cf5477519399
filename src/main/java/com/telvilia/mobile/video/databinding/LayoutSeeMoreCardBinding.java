/*
 * Binds the layout_see_more_card layout, whose views are inflated straight into a parent the
 * caller supplies, and exposes its CardView as cardPoster. The root kept here is that parent, so
 * getRoot returns the caller's own ViewGroup, not a new view.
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

public final class LayoutSeeMoreCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardPoster;

  private LayoutSeeMoreCardBinding(@NonNull View rootView, @NonNull CardView cardPoster) {
    this.rootView = rootView;
    this.cardPoster = cardPoster;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeeMoreCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here with a message naming
    // it, before the inflater sees it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind searches parent
    // for cardPoster.
    inflater.inflate(R.layout.layout_see_more_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSeeMoreCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CardView cardPoster = ViewBindings.findChildViewById(rootView, R.id.cardPoster);
      if (cardPoster == null) {
        id = R.id.cardPoster;
        break missingId;
      }

      // rootView is stored as given, with no cast, since here it is the caller's parent.
      return new LayoutSeeMoreCardBinding(rootView, cardPoster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
