/*
 * Binds the layout_feed_item_quick_link layout, which has a single required ChipGroup,
 * chipGroupFacets. inflate places the layout's views directly inside the supplied parent and binds
 * that parent, so the binding's root is the caller's own view group. bind either finds the chip
 * group by id or throws a NullPointerException naming its id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.chip.ChipGroup;

import java.util.Objects;

public final class LayoutFeedItemQuickLinkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ChipGroup chipGroupFacets;

  private LayoutFeedItemQuickLinkBinding(@NonNull View rootView,
      @NonNull ChipGroup chipGroupFacets) {
    this.rootView = rootView;
    this.chipGroupFacets = chipGroupFacets;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedItemQuickLinkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here with a NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // Inflating into parent attaches the views immediately, so nothing else needs to add them.
    inflater.inflate(R.layout.layout_feed_item_quick_link, parent);
    // Binding against parent means getRoot returns the caller's view group. A ChipGroup with the
    // same id already inside parent could be found instead of the new one.
    return bind(parent);
  }

  @NonNull
  public static LayoutFeedItemQuickLinkBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // With only one required view, the labeled block either constructs the binding or falls
    // through to the error path for chipGroupFacets.
    missingId: {
      id = R.id.chipGroupFacets;
      ChipGroup chipGroupFacets = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFacets == null) {
        break missingId;
      }

      return new LayoutFeedItemQuickLinkBinding(rootView, chipGroupFacets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
