/*
 * Binds three child views of this item, one image view and two text views, to public fields so
 * callers skip their own lookups. bind can run on any view whose descendants carry the three IDs.
 * inflate instead adds the layout's views straight into a required parent and then calls bind on
 * that parent, so the binding's root is the caller's parent rather than a new row view.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class ItemMatchSelectionBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; after inflate this is the caller's parent, not a view of
   * its own.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView iconCheck;

  @NonNull
  public final AppCompatTextView textSubTitle;

  @NonNull
  public final AppCompatTextView textTitle;

  private ItemMatchSelectionBinding(@NonNull View rootView, @NonNull AppCompatImageView iconCheck,
      @NonNull AppCompatTextView textSubTitle, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.iconCheck = iconCheck;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchSelectionBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    // Each failed lookup leaves id set to the view it was looking for and breaks out, so the error
    // names the first missing view; with iconCheck found but textSubTitle absent, id stays
    // R.id.textSubTitle.
    missingId: {
      id = R.id.iconCheck;
      AppCompatImageView iconCheck = ViewBindings.findChildViewById(rootView, id);
      if (iconCheck == null) {
        break missingId;
      }

      id = R.id.textSubTitle;
      AppCompatTextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemMatchSelectionBinding((View) rootView, iconCheck, textSubTitle, textTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMatchSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming parent, before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root this overload attaches the inflated views to parent, which is why bind
    // then searches parent instead of a returned view.
    inflater.inflate(R.layout.item_match_selection, parent);
    return bind(parent);
  }
}
