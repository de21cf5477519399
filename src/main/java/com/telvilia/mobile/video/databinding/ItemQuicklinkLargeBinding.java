/*
 * Binds an item whose only bound view is a Button. inflate adds the layout's views directly to a
 * required parent and binds that parent, so getRoot returns the caller's parent and the Button is
 * found by searching beneath it.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class ItemQuicklinkLargeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button quicklink;

  private ItemQuicklinkLargeBinding(@NonNull View rootView, @NonNull Button quicklink) {
    this.rootView = rootView;
    this.quicklink = quicklink;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuicklinkLargeBinding bind(@NonNull View rootView) {
    // Reports the ID of the first required view that is missing.
    int id;
    // If no quicklink view is found, the break leads to an exception naming R.id.quicklink.
    missingId: {
      id = R.id.quicklink;
      Button quicklink = ViewBindings.findChildViewById(rootView, id);
      if (quicklink == null) {
        break missingId;
      }

      // The cast to View cannot fail; the root keeps whatever type the parent or passed view had.
      return new ItemQuicklinkLargeBinding((View) rootView, quicklink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemQuicklinkLargeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws a NullPointerException naming parent before inflation.
    Objects.requireNonNull(parent, "parent");
    // Passing a root attaches the inflated views to parent, which bind then searches.
    inflater.inflate(R.layout.item_quicklink_large, parent);
    return bind(parent);
  }
}
