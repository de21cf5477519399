/*
 * Binds the rail reload layout, which holds an error title and a reload button. inflate adds the
 * layout's views into a parent and binds against it. bind requires both ids to be present beneath
 * the view it is given.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutChannelPageRailReloadViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorTitleText;

  @NonNull
  public final Button reloadButton;

  private LayoutChannelPageRailReloadViewBinding(@NonNull View rootView,
      @NonNull TextView errorTitleText, @NonNull Button reloadButton) {
    this.rootView = rootView;
    this.errorTitleText = errorTitleText;
    this.reloadButton = reloadButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelPageRailReloadViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.errorTitleText;
      TextView errorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleText == null) {
        break missingId;
      }

      // The button is found under R.id.reloadImageView. The generic result is cast to Button here,
      // so a view of an incompatible class throws ClassCastException instead of the missing-view
      // exception.
      id = R.id.reloadImageView;
      Button reloadButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadButton == null) {
        break missingId;
      }

      // Reached only when both the title text and the button were found.
      return new LayoutChannelPageRailReloadViewBinding(rootView, errorTitleText, reloadButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutChannelPageRailReloadViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflates straight into parent, so the returned binding's root is parent.
    inflater.inflate(R.layout.layout_channel_page_rail_reload_view, parent);
    return bind(parent);
  }
}
