/*
 * Binds the create-room card layout, whose content is inflated straight into a caller-supplied
 * parent that then serves as the binding's root. bind finds the card, plus icon and title under
 * that root, and throws naming the first one missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutCreateNewRoomCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView plusIcon;

  @NonNull
  public final TextView title;

  private LayoutCreateNewRoomCardBinding(@NonNull View rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView plusIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.plusIcon = plusIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCreateNewRoomCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout is attached to it during inflation. A null parent
    // fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the content to parent, so the binding is built around
    // parent rather than around a new root view.
    inflater.inflate(R.layout.layout_create_new_room_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCreateNewRoomCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.plusIcon;
      AppCompatImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutCreateNewRoomCardBinding(rootView, cardView, plusIcon, title);
    }
    // On failure, id holds the ID of the first view not found. For example, it holds R.id.plusIcon
    // when only the card exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
