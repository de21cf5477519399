/*
 * Binds the badge, text and border views of layout_cpplayer_poster_badge to typed fields. inflate
 * builds the tree and passes it to bind. bind resolves the three ids in the order badge, text,
 * border, then casts the root to ConstraintLayout, so a root of another type throws
 * ClassCastException.
 */
package com.telvilia.couplayplayer.databinding;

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

/**
 * View binding for the layout layout_cpplayer_poster_badge.
 */
public final class LayoutCpplayerPosterBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class under this id is accepted.
   */
  @NonNull
  public final View badge;

  @NonNull
  public final TextView text;

  @NonNull
  public final View border;

  private LayoutCpplayerPosterBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull View badge, @NonNull TextView text, @NonNull View border) {
    this.rootView = rootView;
    this.badge = badge;
    this.text = text;
    this.border = border;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpplayerPosterBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpplayerPosterBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind runs on the layout's own root. With attachToParent
    // true, the root is then added as the parent's last child.
    View root = inflater.inflate(R.layout.layout_cpplayer_poster_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpplayerPosterBadgeBinding bind(@NonNull View rootView) {
    // A missing view breaks out so that its id can be named.
    int id;
    // Example: a layout lacking the text view leaves id at R.id.text when the break fires, so the
    // exception names that id and border is never looked up.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      return new LayoutCpplayerPosterBadgeBinding((ConstraintLayout) rootView, badge, text, border);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
