/*
 * Binds the item_grouped_room_browser_create_room layout, a CardView root with two required
 * children, and exposes the root a second time as createRoomCard. inflate creates the root and
 * optionally adds it to a parent. bind then casts the root and finds plusIcon and title by ID,
 * throwing with the name of the first one missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ItemGroupedRoomBrowserCreateRoomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView createRoomCard;

  @NonNull
  public final AppCompatImageView plusIcon;

  @NonNull
  public final TextView title;

  private ItemGroupedRoomBrowserCreateRoomBinding(@NonNull CardView rootView,
      @NonNull CardView createRoomCard, @NonNull AppCompatImageView plusIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.createRoomCard = createRoomCard;
    this.plusIcon = plusIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupedRoomBrowserCreateRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupedRoomBrowserCreateRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; when
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_grouped_room_browser_create_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupedRoomBrowserCreateRoomBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // createRoomCard is the root itself, so it and getRoot return the same object; a root that
      // is not a CardView fails here with ClassCastException before any ID lookup.
      CardView createRoomCard = (CardView) rootView;

      id = R.id.plusIcon;
      AppCompatImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      // The title ID constant comes from an androidx library R class rather than this module's.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemGroupedRoomBrowserCreateRoomBinding((CardView) rootView, createRoomCard,
          plusIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
