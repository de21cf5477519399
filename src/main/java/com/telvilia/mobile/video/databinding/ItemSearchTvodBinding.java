/*
 * Binds the item_search_tvod layout's description, info and title text views and its poster card
 * to typed fields, so callers skip repeated lookups. Each inflate overload builds the layout and
 * passes its root to bind. bind finds every required child by id and builds the binding only when
 * all of them are present.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.view.TvodGridCardView;

public final class ItemSearchTvodBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns the same ConstraintLayout object that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView info;

  @NonNull
  public final TvodGridCardView poster;

  @NonNull
  public final TextView titleText;

  private ItemSearchTvodBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull TextView info, @NonNull TvodGridCardView poster, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.description = description;
    this.info = info;
    this.poster = poster;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTvodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the new root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTvodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it. Passing false keeps the
    // root detached, so attaching depends only on attachToParent. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_search_tvod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTvodBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the first missing view break straight to the error path. At that
    // point id still holds the failing id, so the message names that view.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = androidx.media.R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.poster;
      TvodGridCardView poster = ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ItemSearchTvodBinding((ConstraintLayout) rootView, description, info, poster,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
