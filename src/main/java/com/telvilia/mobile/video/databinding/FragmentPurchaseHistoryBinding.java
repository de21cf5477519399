/*
 * Gives typed references to the views of the purchase history layout: a list, a toolbar, a loading
 * bar and an included empty-state layout. inflate builds the layout and passes its root to bind.
 * bind first takes the root itself as contentLayout, then looks up each remaining view by ID and
 * throws with the resource name of the first one missing.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentPurchaseHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view itself, so it and getRoot return the same object.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Binding for the included empty-state layout, built by that layout's own bind from the included
   * root.
   */
  @NonNull
  public final LayoutEmptyPurchaseHistoryBinding emptyPurchaseContainer;

  @NonNull
  public final RecyclerView listPurchaseHistory;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar viewLoading;

  private FragmentPurchaseHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull LayoutEmptyPurchaseHistoryBinding emptyPurchaseContainer,
      @NonNull RecyclerView listPurchaseHistory, @NonNull Toolbar toolbar,
      @NonNull ProgressBar viewLoading) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.emptyPurchaseContainer = emptyPurchaseContainer;
    this.listPurchaseHistory = listPurchaseHistory;
    this.toolbar = toolbar;
    this.viewLoading = viewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller must attach the returned root and no parent layout params
    // are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPurchaseHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater never adds the view; the parent only supplies layout params,
    // and adding is left to the next lines.
    View root = inflater.inflate(R.layout.fragment_purchase_history, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseHistoryBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its ID for the error message.
    int id;
    missingId: {
      // This cast runs before any ID is assigned, so a non-ConstraintLayout root throws
      // ClassCastException and never produces the missing-view message.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.emptyPurchaseContainer;
      View emptyPurchaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyPurchaseContainer == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind always receives the included
      // root view.
      LayoutEmptyPurchaseHistoryBinding binding_emptyPurchaseContainer = LayoutEmptyPurchaseHistoryBinding.bind(emptyPurchaseContainer);

      id = R.id.listPurchaseHistory;
      RecyclerView listPurchaseHistory = ViewBindings.findChildViewById(rootView, id);
      if (listPurchaseHistory == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewLoading;
      ProgressBar viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as contentLayout, so both
      // fields refer to one view.
      return new FragmentPurchaseHistoryBinding((ConstraintLayout) rootView, contentLayout,
          binding_emptyPurchaseContainer, listPurchaseHistory, toolbar, viewLoading);
    }
    // id holds the first ID not found. If viewLoading is the only missing view, the earlier
    // lookups all pass and the message names viewLoading's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
