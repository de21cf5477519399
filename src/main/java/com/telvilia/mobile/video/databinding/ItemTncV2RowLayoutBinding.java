/*
 * Binds the item_tnc_v2_row_layout layout's click indicator view and checkbox to typed fields
 * under a ConstraintLayout root. inflate builds the layout and calls bind. bind looks up both
 * children and throws, naming the missing id, if either is absent.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ItemTncV2RowLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View clickIndicator;

  @NonNull
  public final CheckBox tncV2CheckBox;

  private ItemTncV2RowLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickIndicator, @NonNull CheckBox tncV2CheckBox) {
    this.rootView = rootView;
    this.clickIndicator = clickIndicator;
    this.tncV2CheckBox = tncV2CheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTncV2RowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the row is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTncV2RowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies layout params, and false leaves attaching to the flag, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.item_tnc_v2_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTncV2RowLayoutBinding bind(@NonNull View rootView) {
    int id;
    // clickIndicator is checked first, so when both views are missing the message names
    // clickIndicator.
    missingId: {
      id = R.id.clickIndicator;
      View clickIndicator = ViewBindings.findChildViewById(rootView, id);
      if (clickIndicator == null) {
        break missingId;
      }

      id = R.id.tncV2CheckBox;
      CheckBox tncV2CheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tncV2CheckBox == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException for any other
      // type.
      return new ItemTncV2RowLayoutBinding((ConstraintLayout) rootView, clickIndicator,
          tncV2CheckBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
