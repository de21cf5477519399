/*
 * Gives typed access to a search group header's chevron image and its count, see-all and title
 * texts from layout_search_group_header. inflate adds the layout's views to a non-null parent and
 * binds against that parent, so the parent becomes the binding's root. bind looks up the four
 * views in order and throws a NullPointerException naming the first id it cannot find.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutSearchGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView buttonChevron;

  @NonNull
  public final AppCompatTextView textSearchCount;

  @NonNull
  public final AppCompatTextView textSeeAll;

  @NonNull
  public final AppCompatTextView textTitle;

  private LayoutSearchGroupHeaderBinding(@NonNull View rootView,
      @NonNull ImageView buttonChevron, @NonNull AppCompatTextView textSearchCount,
      @NonNull AppCompatTextView textSeeAll, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.buttonChevron = buttonChevron;
    this.textSearchCount = textSearchCount;
    this.textSeeAll = textSeeAll;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent" before anything is inflated. Otherwise
    // the inflated views attach into parent, and getRoot later returns that same container.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_search_group_header, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSearchGroupHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // The lookup order decides the reported id. If textSeeAll is absent, buttonChevron and
    // textSearchCount are found, the third lookup fails, and the error names textSeeAll whether or
    // not textTitle exists.
    missingId: {
      id = R.id.buttonChevron;
      ImageView buttonChevron = ViewBindings.findChildViewById(rootView, id);
      if (buttonChevron == null) {
        break missingId;
      }

      id = R.id.textSearchCount;
      AppCompatTextView textSearchCount = ViewBindings.findChildViewById(rootView, id);
      if (textSearchCount == null) {
        break missingId;
      }

      id = R.id.textSeeAll;
      AppCompatTextView textSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (textSeeAll == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all four views were found, so no field of the binding is null.
      return new LayoutSearchGroupHeaderBinding(rootView, buttonChevron, textSearchCount,
          textSeeAll, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
