/*
 * Binds the page indicator layout, which is inflated straight into a caller's parent; that parent
 * becomes the binding's root. bind then finds the bottom view and the ScrollingPagerIndicator
 * under the root, and fails with a NullPointerException naming whichever id is absent.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class LayoutPageIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ScrollingPagerIndicator pageIndicator;

  private LayoutPageIndicatorBinding(@NonNull View rootView, @NonNull View bottomView,
      @NonNull ScrollingPagerIndicator pageIndicator) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPageIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is always inflated into this parent and the parent is bound as the root, so a
    // null parent has no fallback.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.layout_page_indicator, parent);
    // Binding parent makes getRoot() return the parent itself, with the layout's views among its
    // children.
    return bind(parent);
  }

  @NonNull
  public static LayoutPageIndicatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The id is set before each search, so a break leaves the missing view's id for the exception
    // message.
    missingId: {
      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      ScrollingPagerIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      return new LayoutPageIndicatorBinding(rootView, bottomView, pageIndicator);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
