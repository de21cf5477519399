/*
 * Binds the all-category item layout by inflating it straight into a caller's container and then
 * treating that container as the root. The only child it tracks is the chip text view, which it
 * finds beneath the parent by id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutAllCategoryItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView chip;

  private LayoutAllCategoryItemBinding(@NonNull View rootView, @NonNull TextView chip) {
    this.rootView = rootView;
    this.chip = chip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAllCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the new views to parent, so bind
    // searches the parent and getRoot later returns the parent, not a separate item view.
    inflater.inflate(R.layout.layout_all_category_item, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutAllCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chip;
      TextView chip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      return new LayoutAllCategoryItemBinding((View) rootView, chip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
