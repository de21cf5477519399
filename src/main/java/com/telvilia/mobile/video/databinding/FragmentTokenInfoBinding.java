/*
 * Binds the token info screen: a copy button, a divider, a RecyclerView, a token text view, a
 * Toolbar and an included top action bar, all under a CoordinatorLayout root. bind resolves the
 * five plain children and the include's root view by id. It then hands the include to
 * TopActionBarBinding.bind, so one call yields both this binding and the nested one. Any missing
 * view, at either level, ends in a NullPointerException that names its id.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.telvilia.mobile.video.commons.databinding.TopActionBarBinding;

public final class FragmentTokenInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * The field keeps its capitalised name exactly as the layout id R.id.ButtonCopy spells it.
   */
  @NonNull
  public final Button ButtonCopy;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView listSelection;

  @NonNull
  public final TextView textToken;

  @NonNull
  public final Toolbar toolbar;

  /**
   * This field is a nested binding, not a View. Its own fields, and its getRoot(), give the
   * include's views.
   */
  @NonNull
  public final TopActionBarBinding topActionBar;

  private FragmentTokenInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull Button ButtonCopy,
      @NonNull View divider, @NonNull RecyclerView listSelection, @NonNull TextView textToken,
      @NonNull Toolbar toolbar, @NonNull TopActionBarBinding topActionBar) {
    this.rootView = rootView;
    this.ButtonCopy = ButtonCopy;
    this.divider = divider;
    this.listSelection = listSelection;
    this.textToken = textToken;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTokenInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTokenInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the root is returned. attachToParent true requires a non-null parent, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_token_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTokenInfoBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ButtonCopy;
      Button ButtonCopy = ViewBindings.findChildViewById(rootView, id);
      if (ButtonCopy == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.listSelection;
      RecyclerView listSelection = ViewBindings.findChildViewById(rootView, id);
      if (listSelection == null) {
        break missingId;
      }

      id = R.id.textToken;
      TextView textToken = ViewBindings.findChildViewById(rootView, id);
      if (textToken == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only the include's root view is looked up here. Its children are resolved inside
      // TopActionBarBinding.bind, searched from that root.
      id = R.id.topActionBar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      // This runs only after all six outer lookups succeed. A missing child inside the include
      // throws from the nested bind with that child's id, and a non-ConstraintLayout include root
      // throws ClassCastException there.
      TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

      // The root must be a CoordinatorLayout; any other type throws ClassCastException at this
      // cast.
      return new FragmentTokenInfoBinding((CoordinatorLayout) rootView, ButtonCopy, divider,
          listSelection, textToken, toolbar, binding_topActionBar);
    }
    // The id reported is the one being tried when the break happened. For example, if the toolbar
    // is absent, the message ends in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
