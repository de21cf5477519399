/*
 * Binds one trending search result item: a CardView for the poster, a poster image and two text
 * views for rank and title, under a ConstraintLayout root. inflate builds the tree from
 * R.layout.item_search_trending, and bind resolves the four children by id. bind either returns a
 * full binding or throws, naming the first child it could not find.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ItemSearchTrendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The card and the poster image are bound as separate children, so each has its own id in the
   * layout.
   */
  @NonNull
  public final CardView cardPoster;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView title;

  private ItemSearchTrendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardPoster, @NonNull ImageView poster, @NonNull TextView rank,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardPoster = cardPoster;
    this.poster = poster;
    this.rank = rank;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the item root is returned. attachToParent true needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_search_trending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTrendingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cardPoster;
      CardView cardPoster = ViewBindings.findChildViewById(rootView, id);
      if (cardPoster == null) {
        break missingId;
      }

      id = R.id.poster;
      ImageView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      // This id constant comes from the androidx.media library's R class, not the app's R. The
      // title view in the layout must carry that id.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast directly, with no separate containerLayout field. A root that is not a
      // ConstraintLayout throws ClassCastException here, after all four lookups succeed.
      return new ItemSearchTrendingBinding((ConstraintLayout) rootView, cardPoster, poster, rank,
          title);
    }
    // The resource name is built from whichever id was current at the break. For a missing rank,
    // the message ends in ":id/rank".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
