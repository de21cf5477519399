/*
 * Binds the fragment_collection layout, whose root is a CoordinatorLayout, to typed fields. Plain
 * children become fields directly. The included sections for actionBar and the three placeholders
 * are found as bare views, then wrapped by their own binding classes' bind methods, so the fields
 * hold child bindings instead of views. inflate builds the tree and passes it to bind, which
 * checks every required id in order, throws on the first miss and otherwise builds the object
 * through the private constructor.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class FragmentCollectionBinding implements ViewBinding {
  /**
   * Layout root, held as a CoordinatorLayout because bind casts to that type, and returned by
   * getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds the TopActionBarBinding made from the included view, not the view itself.
   */
  @NonNull
  public final TopActionBarBinding actionBar;

  @NonNull
  public final ChipGroup chipGroupFacets;

  @NonNull
  public final Chip chipSortBy;

  @NonNull
  public final ImageView collectionBackground;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RecyclerView listFeed;

  /**
   * The three placeholder fields each wrap a separately included layout with its own binding type;
   * bind finds each one and binds it right away.
   */
  @NonNull
  public final PlaceholderCollection3Binding placeholder3;

  @NonNull
  public final PlaceholderCollection4Binding placeholder4;

  @NonNull
  public final PlaceholderCollection7Binding placeholder7;

  @NonNull
  public final ConstraintLayout sortFilterContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Barrier topHeaderGroup;

  @NonNull
  public final HorizontalScrollView viewFilterSection;

  /**
   * Private, so bind is the only caller, and bind reaches it only after every view and nested
   * binding has been found.
   */
  private FragmentCollectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TopActionBarBinding actionBar, @NonNull ChipGroup chipGroupFacets,
      @NonNull Chip chipSortBy, @NonNull ImageView collectionBackground,
      @NonNull ConstraintLayout headerLayout, @NonNull RecyclerView listFeed,
      @NonNull PlaceholderCollection3Binding placeholder3,
      @NonNull PlaceholderCollection4Binding placeholder4,
      @NonNull PlaceholderCollection7Binding placeholder7,
      @NonNull ConstraintLayout sortFilterContainer, @NonNull Toolbar toolbar,
      @NonNull Barrier topHeaderGroup, @NonNull HorizontalScrollView viewFilterSection) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.chipGroupFacets = chipGroupFacets;
    this.chipSortBy = chipSortBy;
    this.collectionBackground = collectionBackground;
    this.headerLayout = headerLayout;
    this.listFeed = listFeed;
    this.placeholder3 = placeholder3;
    this.placeholder4 = placeholder4;
    this.placeholder7 = placeholder7;
    this.sortFilterContainer = sortFilterContainer;
    this.toolbar = toolbar;
    this.topHeaderGroup = topHeaderGroup;
    this.viewFilterSection = viewFilterSection;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's layout params while
    // still returning the root itself to bind.
    View root = inflater.inflate(R.layout.fragment_collection, parent, false);
    // With attachToParent true a null parent fails at addView, so callers must pair the two.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nested bindings are built as soon as their view is found, so anything thrown inside
   * TopActionBarBinding.bind leaves this method before chipGroupFacets is checked. Otherwise the
   * first missing id in field order is reported: if both toolbar and listFeed are absent, listFeed
   * is named.
   */
  @NonNull
  public static FragmentCollectionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.actionBar;
      View actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }
      // The included view is handed to the nested binding's bind right away, and the result, not
      // the raw view, goes to the constructor.
      TopActionBarBinding binding_actionBar = TopActionBarBinding.bind(actionBar);

      id = R.id.chipGroupFacets;
      ChipGroup chipGroupFacets = ViewBindings.findChildViewById(rootView, id);
      if (chipGroupFacets == null) {
        break missingId;
      }

      id = R.id.chipSortBy;
      Chip chipSortBy = ViewBindings.findChildViewById(rootView, id);
      if (chipSortBy == null) {
        break missingId;
      }

      id = R.id.collectionBackground;
      ImageView collectionBackground = ViewBindings.findChildViewById(rootView, id);
      if (collectionBackground == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.listFeed;
      RecyclerView listFeed = ViewBindings.findChildViewById(rootView, id);
      if (listFeed == null) {
        break missingId;
      }

      id = R.id.placeholder3;
      View placeholder3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder3 == null) {
        break missingId;
      }
      // Each placeholder goes through the same steps: find the included view, stop if it is
      // absent, then wrap it in its own binding class.
      PlaceholderCollection3Binding binding_placeholder3 = PlaceholderCollection3Binding.bind(placeholder3);

      id = R.id.placeholder4;
      View placeholder4 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder4 == null) {
        break missingId;
      }
      PlaceholderCollection4Binding binding_placeholder4 = PlaceholderCollection4Binding.bind(placeholder4);

      id = R.id.placeholder7;
      View placeholder7 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder7 == null) {
        break missingId;
      }
      PlaceholderCollection7Binding binding_placeholder7 = PlaceholderCollection7Binding.bind(placeholder7);

      id = R.id.sortFilterContainer;
      ConstraintLayout sortFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (sortFilterContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A Barrier is looked up like any other view, so the layout must declare it for bind to
      // pass.
      id = R.id.topHeaderGroup;
      Barrier topHeaderGroup = ViewBindings.findChildViewById(rootView, id);
      if (topHeaderGroup == null) {
        break missingId;
      }

      id = R.id.viewFilterSection;
      HorizontalScrollView viewFilterSection = ViewBindings.findChildViewById(rootView, id);
      if (viewFilterSection == null) {
        break missingId;
      }

      // Casting to CoordinatorLayout throws if bind was called on a tree with a different root
      // type, even when every child was found.
      return new FragmentCollectionBinding((CoordinatorLayout) rootView, binding_actionBar,
          chipGroupFacets, chipSortBy, collectionBackground, headerLayout, listFeed,
          binding_placeholder3, binding_placeholder4, binding_placeholder7, sortFilterContainer,
          toolbar, topHeaderGroup, viewFilterSection);
    }
    // Only reached through a break, so id holds the failed lookup's value; its resource name is
    // appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
