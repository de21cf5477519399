/*
 * Binds a channel entry row, a ConstraintLayout container holding one TextView, whose views sit
 * directly beneath a caller-supplied parent. inflate adds them to that parent and passes it to
 * bind as the root. bind fails with the missing id's resource name if either child cannot be
 * found.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutChannelCdpBottomEntryViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * itemContainer is a child found by id, not the root; the root is whatever view was passed to
   * bind.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView tvChannelEntry;

  private LayoutChannelCdpBottomEntryViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout itemContainer, @NonNull TextView tvChannelEntry) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.tvChannelEntry = tvChannelEntry;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelCdpBottomEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_channel_cdp_bottom_entry_view, parent);
    return bind(parent);
  }

  /**
   * Checks itemContainer first. If it is absent, tvChannelEntry is never looked up and the
   * exception names itemContainer.
   */
  @NonNull
  public static LayoutChannelCdpBottomEntryViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemContainer;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.tvChannelEntry;
      TextView tvChannelEntry = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelEntry == null) {
        break missingId;
      }

      return new LayoutChannelCdpBottomEntryViewBinding(rootView, itemContainer, tvChannelEntry);
    }
    // Reached only through a break, when id still holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
