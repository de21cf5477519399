/*
 * Binds the channel page nudge layout: a container, an icon, a title, a subtitle and a divider.
 * inflate adds these views into a parent and then binds against the parent. bind checks the five
 * ids in order and builds the binding only when each one is present beneath the given view.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutChannelPageNudgeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView nudgeIcon;

  @NonNull
  public final TextView nudgeSubTitle;

  @NonNull
  public final TextView nudgeTitle;

  @NonNull
  public final View divider;

  private LayoutChannelPageNudgeViewBinding(@NonNull View rootView,
      @NonNull ConstraintLayout itemContainer, @NonNull ImageView nudgeIcon,
      @NonNull TextView nudgeSubTitle, @NonNull TextView nudgeTitle, @NonNull View divider) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.nudgeIcon = nudgeIcon;
    this.nudgeSubTitle = nudgeSubTitle;
    this.nudgeTitle = nudgeTitle;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChannelPageNudgeViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The field names drop the iv, tv and v prefixes that the layout ids carry. Match on the R.id
    // values when changing either side.
    missingId: {
      id = R.id.itemContainer;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      // A failure here leaves id as R.id.ivNudgeIcon, so the thrown message names the icon even
      // though itemContainer was already found.
      id = R.id.ivNudgeIcon;
      ImageView nudgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (nudgeIcon == null) {
        break missingId;
      }

      id = R.id.tvNudgeSubTitle;
      TextView nudgeSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (nudgeSubTitle == null) {
        break missingId;
      }

      id = R.id.tvNudgeTitle;
      TextView nudgeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nudgeTitle == null) {
        break missingId;
      }

      id = R.id.vDivider;
      // Typed as plain View, so whatever class the layout uses under vDivider is accepted. Only
      // its absence stops binding.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed; the order of the arguments follows the
      // constructor, not the lookup names.
      return new LayoutChannelPageNudgeViewBinding(rootView, itemContainer, nudgeIcon,
          nudgeSubTitle, nudgeTitle, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutChannelPageNudgeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Adds the views to parent rather than returning a separate root, so getRoot on the result is
    // parent.
    inflater.inflate(R.layout.layout_channel_page_nudge_view, parent);
    return bind(parent);
  }
}
