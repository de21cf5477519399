/*
 * Binds a feed footer that holds a single see-all button, inflated straight into a caller-supplied
 * parent that then serves as the binding's root.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

import java.util.Objects;

public final class LayoutGarneRelFeedFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnSeeAll;

  private LayoutGarneRelFeedFooterBinding(@NonNull View rootView,
      @NonNull AppCompatButton btnSeeAll) {
    this.rootView = rootView;
    this.btnSeeAll = btnSeeAll;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGarneRelFeedFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null parent this two-argument inflate attaches the footer to it; when no parent
    // is given, the requireNonNull above fails first with the message parent.
    inflater.inflate(R.layout.layout_group_watch_feed_footer, parent);
    // The parent, not a new view, becomes the root, so btnSeeAll is searched for among all of
    // parent's children.
    return bind(parent);
  }

  @NonNull
  public static LayoutGarneRelFeedFooterBinding bind(@NonNull View rootView) {
    // With one required view, the labeled-block pattern is not needed: a miss throws directly and
    // names btnSeeAll through its resource name.
    AppCompatButton btnSeeAll = ViewBindings.findChildViewById(rootView, R.id.btnSeeAll);
    if (btnSeeAll == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnSeeAll);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutGarneRelFeedFooterBinding(rootView, btnSeeAll);
  }
}
