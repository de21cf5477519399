/*
 * Binds the item_search_history layout to typed fields: an ImageButton, an ImageView, a text view
 * and a plain View under a ConstraintLayout root. inflate creates the layout, and bind resolves
 * all four views by id and throws on the first one not found.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class ItemSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final AppCompatTextView queryView;

  @NonNull
  public final View dividerView;

  private ItemSearchHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton deleteButton, @NonNull ImageView iconView,
      @NonNull AppCompatTextView queryView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.iconView = iconView;
    this.queryView = queryView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.delete;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      // The icon lookup keys on the id from the androidx.media R class rather than the app's R, so
      // the layout's icon view must use that id.
      id = androidx.media.R.id.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.query;
      AppCompatTextView queryView = ViewBindings.findChildViewById(rootView, id);
      if (queryView == null) {
        break missingId;
      }

      // Typed as a plain View, so a view of any class carrying the vDivider id satisfies this
      // lookup.
      id = R.id.vDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // Throws a ClassCastException unless the root is a ConstraintLayout.
      return new ItemSearchHistoryBinding((ConstraintLayout) rootView, deleteButton, iconView,
          queryView, dividerView);
    }
    // A break leaves id at the failed lookup, for example R.id.query when no query view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the root joins parent only when attachToParent is true, so a null
    // parent is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.item_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
