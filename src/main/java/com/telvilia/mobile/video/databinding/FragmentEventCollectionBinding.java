/*
 * Gives typed, final references to the views of the fragment_event_collection layout, so callers
 * never look them up by id themselves. Both inflate overloads build the view tree and pass it to
 * bind. bind finds each required child in a fixed order, wraps three included sub-layouts in their
 * own binding objects, and then calls the private constructor. A binding exists only if every
 * lookup succeeded, so each public field is non-null for the life of the object; otherwise bind
 * throws with the resource name of the first id it could not find.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;

/**
 * Provides access to all views in layout file:
 * <ul>
 * <li>{@code fragment_event_collection.xml}
 * </ul>
 */
public final class FragmentEventCollectionBinding implements ViewBinding {
  /**
   * Typed as a CoordinatorLayout because bind casts the root view to that class; callers reach it
   * only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final Button buttonClose;

  /**
   * Holds the included placeholder layout's own binding rather than a raw view, so its children
   * are reached through that binding's fields.
   */
  @NonNull
  public final PlaceholderCollection2LandscapeBinding collection2Holder;

  @NonNull
  public final PlaceholderCollection4LandscapeBinding collection4Holder;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RecyclerView listFeed;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TopActionBarBinding topActionBar;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has passed.
   */
  private FragmentEventCollectionBinding(@NonNull CoordinatorLayout root,
      @NonNull Button buttonClose, @NonNull PlaceholderCollection2LandscapeBinding collection2Holder,
      @NonNull PlaceholderCollection4LandscapeBinding collection4Holder, @NonNull Group errorGroup,
      @NonNull ConstraintLayout headerLayout, @NonNull RecyclerView listFeed,
      @NonNull AppCompatTextView textErrorMessage, @NonNull Toolbar toolbar,
      @NonNull TopActionBarBinding topActionBar) {
    this.root = root;
    this.buttonClose = buttonClose;
    this.collection2Holder = collection2Holder;
    this.collection4Holder = collection4Holder;
    this.errorGroup = errorGroup;
    this.headerLayout = headerLayout;
    this.listFeed = listFeed;
    this.textErrorMessage = textErrorMessage;
    this.toolbar = toolbar;
    this.topActionBar = topActionBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEventCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is built detached, and nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEventCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent at most supplies layout params;
    // attaching is done separately below, which keeps the returned view the inflated root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_event_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEventCollectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.buttonClose;
      // findChildViewById yields null when no view beneath rootView carries this id, and that null
      // sends control past the block to the throw.
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.collection2Holder;
      View collection2Holder = ViewBindings.findChildViewById(rootView, id);
      if (collection2Holder == null) {
        break missingId;
      }
      // The included layout's own bind runs at once, so anything it throws ends this method before
      // later ids are checked.
      PlaceholderCollection2LandscapeBinding binding_collection2Holder = PlaceholderCollection2LandscapeBinding.bind(collection2Holder);

      id = R.id.collection4Holder;
      View collection4Holder = ViewBindings.findChildViewById(rootView, id);
      if (collection4Holder == null) {
        break missingId;
      }
      PlaceholderCollection4LandscapeBinding binding_collection4Holder = PlaceholderCollection4LandscapeBinding.bind(collection4Holder);

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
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

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topActionBar;
      View topActionBar = ViewBindings.findChildViewById(rootView, id);
      if (topActionBar == null) {
        break missingId;
      }
      TopActionBarBinding binding_topActionBar = TopActionBarBinding.bind(topActionBar);

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentEventCollectionBinding((CoordinatorLayout) rootView, buttonClose,
          binding_collection2Holder, binding_collection4Holder, errorGroup, headerLayout,
          listFeed, textErrorMessage, toolbar, binding_topActionBar);
    }
    // Reached only through a break, so id holds the first missing view; for example, if
    // collection4Holder is absent, id is R.id.collection4Holder and the message ends with that
    // id's name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
