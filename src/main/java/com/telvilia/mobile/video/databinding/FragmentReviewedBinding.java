/*
 * Binds the reviewed-items screen, a SwipeRefreshLayout holding one RecyclerView, to typed
 * references. Both inflate overloads end in bind. bind requires only the list to be present and
 * uses the passed view itself as the refresh layout, so rootView and root end up as the same
 * object.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

public final class FragmentReviewedBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView listReviewed;

  @NonNull
  public final SwipeRefreshLayout root;

  private FragmentReviewedBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView listReviewed, @NonNull SwipeRefreshLayout root) {
    this.rootView = rootView;
    this.listReviewed = listReviewed;
    this.root = root;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReviewedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the view keeps the returned root as the inflated
    // layout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reviewed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.listReviewed;
      RecyclerView listReviewed = ViewBindings.findChildViewById(rootView, id);
      if (listReviewed == null) {
        break missingId;
      }

      SwipeRefreshLayout root = (SwipeRefreshLayout) rootView;

      return new FragmentReviewedBinding((SwipeRefreshLayout) rootView, listReviewed, root);
    }
    // Reached only when listReviewed was absent, as it is the only lookup, so the message always
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
