/*
 * Binds a chip item whose root is a MaterialCardView containing two ConstraintLayouts and a
 * TextView called name. The inflate overloads create the view from layout_chip_item and pass it to
 * bind, which resolves the three children in order and throws on the first one that is absent.
 */
package com.telvilia.mobile.video.databinding;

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
import com.google.android.material.card.MaterialCardView;

public final class LayoutChipItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout chipContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final ConstraintLayout textContainer;

  private LayoutChipItemBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout chipContainer, @NonNull TextView name,
      @NonNull ConstraintLayout textContainer) {
    this.rootView = rootView;
    this.chipContainer = chipContainer;
    this.name = name;
    this.textContainer = textContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached; attaching happens only through the addView below,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_chip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChipItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.chipContainer;
      ConstraintLayout chipContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The textContainer field is filled from the view whose id is texContainer, so renaming that
      // id in the layout must be matched here.
      id = R.id.texContainer;
      ConstraintLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      // Casting to MaterialCardView requires the layout root to be that type; by this point all
      // three children were found.
      return new LayoutChipItemBinding((MaterialCardView) rootView, chipContainer, name,
          textContainer);
    }
    // Builds the error text from the id's resource name, e.g. a missing name view reports a name
    // ending in id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
