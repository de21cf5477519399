/*
 * Binds the widgets of layout_more_live_card, which is inflated straight into a caller-supplied
 * parent rather than standing alone. inflate requires a parent, attaches the inflated layout to
 * it, and then binds the parent itself. As a result, getRoot returns that parent, typed as plain
 * View.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.views.LiveIndicatorView;

import java.util.Objects;

public final class LayoutMoreLiveCardBinding implements ViewBinding {
  /**
   * Plain View rather than ConstraintLayout because bind never casts it; after inflate it is the
   * parent that was passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LiveIndicatorView liveStatus;

  @NonNull
  public final TextView seeMore;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private LayoutMoreLiveCardBinding(@NonNull View rootView, @NonNull CardView cardView,
      @NonNull LiveIndicatorView liveStatus, @NonNull TextView seeMore, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.liveStatus = liveStatus;
    this.seeMore = seeMore;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMoreLiveCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent"; no overload exists that
    // inflates without a parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches to parent, so the lookups in bind search the parent,
    // including any other children it already holds.
    inflater.inflate(R.layout.layout_more_live_card, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMoreLiveCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.liveStatus;
      LiveIndicatorView liveStatus = ViewBindings.findChildViewById(rootView, id);
      if (liveStatus == null) {
        break missingId;
      }

      id = R.id.seeMore;
      TextView seeMore = ViewBindings.findChildViewById(rootView, id);
      if (seeMore == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // This id comes from the androidx.media R class rather than the app's own, so a missing
      // title is reported under that library's resource name.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutMoreLiveCardBinding(rootView, cardView, liveStatus, seeMore, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
