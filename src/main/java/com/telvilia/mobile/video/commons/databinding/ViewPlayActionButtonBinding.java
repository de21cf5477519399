/*
 * Inflates the action button layout into a caller-supplied parent and binds a LinearLayout
 * container, two image icons and a text label. The parent becomes the binding's root. The
 * container is a separate child found by id, not the root, and bind looks up all four children
 * under the parent before building the holder.
 */
package com.telvilia.mobile.video.commons.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

/**
 * 액션버튼 
 */
public final class ViewPlayActionButtonBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  /**
   * Found by R.id.actionButtonContainer among the root's descendants, so it is a different view
   * from rootView.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatTextView label;

  private ViewPlayActionButtonBinding(@NonNull View rootView, @NonNull LinearLayout container,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
      @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.container = container;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlayActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // This inflate call attaches the content to parent, so bind can search parent directly. If
    // content is inflated twice into the same parent, the lookups return the first matching child.
    inflater.inflate(R.layout.view_play_action_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPlayActionButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: container, first icon, second icon, label. If several are
      // absent, the exception names the earliest one in that order.
      id = R.id.actionButtonContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.actionFirstIcon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.actionSecondIcon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.actionLabel;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ViewPlayActionButtonBinding(rootView, container, firstIcon, secondIcon, label);
    }
    // id holds the failing id at this point. For example, if the container and first icon resolve
    // but actionSecondIcon does not, the message names actionSecondIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
