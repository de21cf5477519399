/*
 * Binds the quicklink header layout into a parent supplied by the caller and exposes its single
 * required title view. inflate attaches the layout's views directly to parent and bind searches
 * that parent, so parent becomes what getRoot returns. If no descendant carries textTitle, bind
 * throws a NullPointerException naming that id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutQuicklinkHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutQuicklinkHeaderBinding(@NonNull View rootView,
      @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutQuicklinkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, because the layout has no root of its own to return.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_quicklink_header, parent);
    // If the layout is inflated twice into the same parent, there are two textTitle views, and
    // bind returns the one under parent's earliest child.
    return bind(parent);
  }

  @NonNull
  public static LayoutQuicklinkHeaderBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.textTitle;
      // The result is typed as AppCompatTextView, so a view of another class with this id fails
      // the cast rather than being reported as missing.
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LayoutQuicklinkHeaderBinding(rootView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
