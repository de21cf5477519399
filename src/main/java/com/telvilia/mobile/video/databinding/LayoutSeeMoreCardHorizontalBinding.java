/*
 * Binds the layout_see_more_card_horizontal layout by inflating it directly into a required parent
 * and finding its CardView there. Because the parent itself becomes the binding's root, getRoot
 * hands back the caller's ViewGroup, and inflate cannot create a detached view.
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

public final class LayoutSeeMoreCardHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardPoster;

  private LayoutSeeMoreCardHorizontalBinding(@NonNull View rootView,
      @NonNull CardView cardPoster) {
    this.rootView = rootView;
    this.cardPoster = cardPoster;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSeeMoreCardHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time; this check fails fast with a
    // NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag the inflater adds the views to parent, so the lookup
    // below runs on parent.
    inflater.inflate(R.layout.layout_see_more_card_horizontal, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSeeMoreCardHorizontalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If cardPoster is absent, its id is kept and the exception names it by resource name.
      CardView cardPoster = ViewBindings.findChildViewById(rootView, R.id.cardPoster);
      if (cardPoster == null) {
        id = R.id.cardPoster;
        break missingId;
      }

      return new LayoutSeeMoreCardHorizontalBinding(rootView, cardPoster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
