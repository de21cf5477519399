/*
 * Binds the empty purchase-history layout: an image and two text views. inflate creates the layout
 * and passes its root to bind. bind resolves the three children in turn and returns the binding,
 * or throws naming the first missing one.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.karumi.dexter.R;

/**
 * Binding for layout_empty_purchase_history. Ids come from two R classes: image from
 * com.karumi.dexter.R, and the other children and the layout from com.telvilia.mobile.play.R.
 */
public final class LayoutEmptyPurchaseHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textTitle;

  private LayoutEmptyPurchaseHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TextView textContent, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.image = image;
    this.textContent = textContent;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Written fully qualified because the unqualified R in this class refers to the imported one.
    View root = inflater.inflate(
        com.telvilia.mobile.play.R.layout.layout_empty_purchase_history, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which needs a non-null parent for addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyPurchaseHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is named in the exception.
    int id;
    missingId: {
      // The unqualified R is the imported com.karumi.dexter.R, so this lookup matches whichever
      // child carries that class's image integer.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.textContent;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = com.telvilia.mobile.play.R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; the cast throws ClassCastException for any other root.
      return new LayoutEmptyPurchaseHistoryBinding((ConstraintLayout) rootView, image, textContent,
          textTitle);
    }
    // If image is the one missing, id holds the integer from com.karumi.dexter.R, and that is the
    // id whose name is looked up here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
