/*
 * Binds the "see all" review card layout, whose one required child is a button, to a typed field.
 * inflate creates the tree and passes it to bind. bind finds the button by ID, throws if it is
 * absent, and otherwise wraps the ConstraintLayout root.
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

public final class ItemReviewSeeAllCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain Button, so any Button subclass in the layout can be assigned here.
   */
  @NonNull
  public final Button buttonSeeAll;

  private ItemReviewSeeAllCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSeeAll) {
    this.rootView = rootView;
    this.buttonSeeAll = buttonSeeAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReviewSeeAllCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReviewSeeAllCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params without attaching, which lets the inflater return the card
    // root itself.
    View root = inflater.inflate(R.layout.item_review_see_all_card, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReviewSeeAllCardBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing, it is reported by its resource name.
    int id;
    missingId: {
      // Only descendants of the root are searched, so the button cannot be the root view itself.
      id = R.id.buttonSeeAll;
      Button buttonSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeeAll == null) {
        break missingId;
      }

      // The root is cast without checking, so a root of another type throws ClassCastException.
      return new ItemReviewSeeAllCardBinding((ConstraintLayout) rootView, buttonSeeAll);
    }
    // id holds the button's ID at this point, and the exception text carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
