/*
 * Binds the item_search_see_more layout by inflating it straight into a required parent and then
 * binding that parent, so the parent itself becomes the binding's root.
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

public final class ItemSearchSeeMoreBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardPosterView;

  private ItemSearchSeeMoreBinding(@NonNull View rootView, @NonNull CardView cardPosterView) {
    this.rootView = rootView;
    this.cardPosterView = cardPosterView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchSeeMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardPoster;
      CardView cardPosterView = ViewBindings.findChildViewById(rootView, id);
      if (cardPosterView == null) {
        break missingId;
      }

      return new ItemSearchSeeMoreBinding(rootView, cardPosterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSearchSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected up front with a NullPointerException whose message is parent,
    // since this inflate always inflates into the parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent; bind then searches parent,
    // so cardPoster is found among the parent's children and getRoot returns parent.
    inflater.inflate(R.layout.item_search_see_more, parent);
    return bind(parent);
  }
}
