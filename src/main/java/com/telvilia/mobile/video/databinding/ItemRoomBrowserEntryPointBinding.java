/*
 * Binds the item_room_browser_entry_point layout, a ConstraintLayout root holding a CardView and
 * three text views, to typed fields. inflate creates the layout and passes its root to bind, which
 * finds all four views by id and throws on the first one missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ItemRoomBrowserEntryPointBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView buttonTextView;

  @NonNull
  public final AppCompatTextView titleView;

  private ItemRoomBrowserEntryPointBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull AppCompatTextView subtitleView,
      @NonNull AppCompatTextView buttonTextView, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.subtitleView = subtitleView;
    this.buttonTextView = buttonTextView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomBrowserEntryPointBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.textButton;
      AppCompatTextView buttonTextView = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextView == null) {
        break missingId;
      }

      // This lookup uses the title id declared in the androidx.media R class, not the app's R, so
      // the layout's title view must carry that same id for bind to succeed.
      id = androidx.media.R.id.title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root class throws a
      // ClassCastException after all four lookups succeed.
      return new ItemRoomBrowserEntryPointBinding((ConstraintLayout) rootView, cardView,
          subtitleView, buttonTextView, titleView);
    }
    // Only a break reaches here, with id still holding the last id tried, for example
    // R.id.textButton when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRoomBrowserEntryPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomBrowserEntryPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only provides layout params; with attachToParent true a null
    // parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_room_browser_entry_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
