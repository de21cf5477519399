/*
 * Gives typed references to the views of the profile list layout so callers need no ID lookups of
 * their own. Either inflate overload builds the layout and passes its root to bind. bind looks up
 * each required child by ID, stops at the first one that is missing and throws with that ID's
 * resource name. On success the private constructor stores every reference once, in final fields,
 * so the binding reflects the view tree as it was when bind ran.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.telvilia.mobile.play.R;

public final class FragmentProfileListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpoxyRecyclerView epoxyRecyclerView;

  @NonNull
  public final ImageView imgAddProfile;

  /**
   * Binding for an included layout rather than a plain view; bind builds it by handing the
   * included root to that layout's own bind.
   */
  @NonNull
  public final LayoutShimmerProfileListBinding layoutShimmerProfile;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final TextView txtAddProfile;

  @NonNull
  public final TextView txtAddProfileBg;

  private FragmentProfileListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpoxyRecyclerView epoxyRecyclerView, @NonNull ImageView imgAddProfile,
      @NonNull LayoutShimmerProfileListBinding layoutShimmerProfile,
      @NonNull ConstraintLayout toolbarContainer, @NonNull TextView txtAddProfile,
      @NonNull TextView txtAddProfileBg) {
    this.rootView = rootView;
    this.epoxyRecyclerView = epoxyRecyclerView;
    this.imgAddProfile = imgAddProfile;
    this.layoutShimmerProfile = layoutShimmerProfile;
    this.toolbarContainer = toolbarContainer;
    this.txtAddProfile = txtAddProfile;
    this.txtAddProfileBg = txtAddProfileBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and the
    // caller must add it to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching the root; a given parent only supplies
    // layout params, and attaching is done on the next line instead.
    View root = inflater.inflate(R.layout.fragment_profile_list, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileListBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its ID for the error message.
    int id;
    missingId: {
      id = R.id.epoxyRecyclerView;
      EpoxyRecyclerView epoxyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (epoxyRecyclerView == null) {
        break missingId;
      }

      id = R.id.imgAddProfile;
      ImageView imgAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgAddProfile == null) {
        break missingId;
      }

      id = R.id.layoutShimmerProfile;
      // Looked up as a plain View because the nested binding type wraps it on the following line.
      View layoutShimmerProfile = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmerProfile == null) {
        break missingId;
      }
      LayoutShimmerProfileListBinding binding_layoutShimmerProfile = LayoutShimmerProfileListBinding.bind(layoutShimmerProfile);

      id = R.id.toolbarContainer;
      ConstraintLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.txtAddProfile;
      TextView txtAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtAddProfile == null) {
        break missingId;
      }

      id = R.id.txtAddProfileBg;
      TextView txtAddProfileBg = ViewBindings.findChildViewById(rootView, id);
      if (txtAddProfileBg == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root fails here with
      // ClassCastException, not with the missing-view error.
      return new FragmentProfileListBinding((ConstraintLayout) rootView, epoxyRecyclerView,
          imgAddProfile, binding_layoutShimmerProfile, toolbarContainer, txtAddProfile,
          txtAddProfileBg);
    }
    // Only a break reaches this line, so id still holds the first ID that was not found. For a
    // layout without txtAddProfile the message ends with that ID's name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
