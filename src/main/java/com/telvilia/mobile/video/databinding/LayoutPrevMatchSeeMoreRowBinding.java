/*
 * Binds a row that holds a single see-more button under a ConstraintLayout root. inflate builds
 * the row, and bind looks up the button and throws if it is absent.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class LayoutPrevMatchSeeMoreRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Button buttonSeeMore;

  private LayoutPrevMatchSeeMoreRowBinding(@NonNull ConstraintLayout root,
      @NonNull Button buttonSeeMore) {
    this.root = root;
    this.buttonSeeMore = buttonSeeMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutPrevMatchSeeMoreRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the row stays detached and its XML root layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPrevMatchSeeMoreRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. If attachToParent is true, parent must be non-null,
    // because it is added by hand below.
    View root = inflater.inflate(R.layout.layout_prev_match_see_more_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPrevMatchSeeMoreRowBinding bind(@NonNull View rootView) {
    // id keeps the button's id so the code after the block can name it in the exception. rootView
    // must also be a ConstraintLayout, or the cast throws.
    int id;
    missingId: {
      id = R.id.buttonSeeMore;
      Button buttonSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeeMore == null) {
        break missingId;
      }

      return new LayoutPrevMatchSeeMoreRowBinding((ConstraintLayout) rootView, buttonSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
