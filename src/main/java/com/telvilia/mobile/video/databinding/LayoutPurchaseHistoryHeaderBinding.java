/*
 * Binds the purchase history header, whose root is a LinearLayout. inflate creates the layout
 * standalone or under a parent, and bind casts the root and resolves the one required child,
 * refundTermsCta. The root is exposed through both getRoot and the layout field, which refer to
 * the same object.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutPurchaseHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView refundTermsCta;

  private LayoutPurchaseHistoryHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView refundTermsCta) {
    this.rootView = rootView;
    this.layout = layout;
    this.refundTermsCta = refundTermsCta;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPurchaseHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPurchaseHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root's layout params come from it, and leaves attaching to the
    // next step. This keeps root as the layout itself rather than parent.
    View root = inflater.inflate(R.layout.layout_purchase_history_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPurchaseHistoryHeaderBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error message.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before a missing refundTermsCta could be reported.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.refundTermsCta;
      TextView refundTermsCta = ViewBindings.findChildViewById(rootView, id);
      if (refundTermsCta == null) {
        break missingId;
      }

      return new LayoutPurchaseHistoryHeaderBinding((LinearLayout) rootView, layout,
          refundTermsCta);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
