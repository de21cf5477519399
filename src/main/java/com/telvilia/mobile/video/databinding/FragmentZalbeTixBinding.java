/*
 * Binds the fragment_room_title_selection layout. Its CoordinatorLayout root holds two text input
 * layouts with their edit texts, two RecyclerViews, a ScrollView, two buttons, several text views,
 * a guideline and two included placeholder layouts. Either inflate overload builds that layout and
 * passes its root to bind. bind looks up seventeen ids in a fixed order and wraps the two includes
 * in their own bindings. It returns one binding with every field set, or throws on the first id it
 * cannot find. The fields are final and assigned once, so a binding always refers to the same
 * views.
 */
package com.telvilia.mobile.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvilia.mobile.play.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentZalbeTixBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Button buttonCancel;

  @NonNull
  public final Button buttonRefresh;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final AppCompatTextView headerTitle;

  /**
   * inputLayoutSearch and inputSearch are looked up by separate ids, so the layout must give both
   * the wrapper and its edit text an id for bind to succeed. The same holds for
   * layoutSearchPlaceholder and inputSearchPlaceholder.
   */
  @NonNull
  public final TextInputLayout inputLayoutSearch;

  @NonNull
  public final TextInputEditText inputSearch;

  @NonNull
  public final TextInputEditText inputSearchPlaceholder;

  @NonNull
  public final TextInputLayout layoutSearchPlaceholder;

  @NonNull
  public final RecyclerView listRelatedContents;

  /**
   * placeholderGrid3 and placeholderGrid6 are nested bindings for included layouts rather than
   * plain views. The included layouts' children are reached through their fields, not as fields
   * here.
   */
  @NonNull
  public final PlaceholderMylist3Binding placeholderGrid3;

  @NonNull
  public final PlaceholderMylist6Binding placeholderGrid6;

  @NonNull
  public final RecyclerView popularTitleList;

  @NonNull
  public final ScrollView scrollViewEmptyStateContainer;

  @NonNull
  public final AppCompatTextView textEmptyStateTitle;

  @NonNull
  public final AppCompatTextView textErrorMessage;

  @NonNull
  public final AppCompatTextView textRelatedContents;

  /**
   * Private, so a binding exists only after bind has checked every one of these views for null.
   */
  private FragmentZalbeTixBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Guideline bottomGuideline, @NonNull Button buttonCancel,
      @NonNull Button buttonRefresh, @NonNull ConstraintLayout headerLayout,
      @NonNull AppCompatTextView headerTitle, @NonNull TextInputLayout inputLayoutSearch,
      @NonNull TextInputEditText inputSearch, @NonNull TextInputEditText inputSearchPlaceholder,
      @NonNull TextInputLayout layoutSearchPlaceholder, @NonNull RecyclerView listRelatedContents,
      @NonNull PlaceholderMylist3Binding placeholderGrid3,
      @NonNull PlaceholderMylist6Binding placeholderGrid6, @NonNull RecyclerView popularTitleList,
      @NonNull ScrollView scrollViewEmptyStateContainer,
      @NonNull AppCompatTextView textEmptyStateTitle, @NonNull AppCompatTextView textErrorMessage,
      @NonNull AppCompatTextView textRelatedContents) {
    this.rootView = rootView;
    this.bottomGuideline = bottomGuideline;
    this.buttonCancel = buttonCancel;
    this.buttonRefresh = buttonRefresh;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.inputLayoutSearch = inputLayoutSearch;
    this.inputSearch = inputSearch;
    this.inputSearchPlaceholder = inputSearchPlaceholder;
    this.layoutSearchPlaceholder = layoutSearchPlaceholder;
    this.listRelatedContents = listRelatedContents;
    this.placeholderGrid3 = placeholderGrid3;
    this.placeholderGrid6 = placeholderGrid6;
    this.popularTitleList = popularTitleList;
    this.scrollViewEmptyStateContainer = scrollViewEmptyStateContainer;
    this.textEmptyStateTitle = textEmptyStateTitle;
    this.textErrorMessage = textErrorMessage;
    this.textRelatedContents = textRelatedContents;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentZalbeTixBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must place getRoot() into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentZalbeTixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name. bind below expects this layout's ids, so a root
    // from another layout ends in the missing-id exception or a cast failure.
    View root = inflater.inflate(R.layout.fragment_room_title_selection, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null when attachToParent is true. Because bind runs after
      // this, a missing view throws with the root already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentZalbeTixBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // For example, if only textErrorMessage is absent, the first fifteen lookups pass and both
    // includes are wrapped. Then id holds R.id.textErrorMessage at the break, textRelatedContents
    // is never looked up, and the message names textErrorMessage.
    missingId: {
      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonRefresh;
      Button buttonRefresh = ViewBindings.findChildViewById(rootView, id);
      if (buttonRefresh == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      AppCompatTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.inputLayoutSearch;
      TextInputLayout inputLayoutSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutSearch == null) {
        break missingId;
      }

      id = R.id.inputSearch;
      TextInputEditText inputSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputSearch == null) {
        break missingId;
      }

      id = R.id.inputSearchPlaceholder;
      TextInputEditText inputSearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (inputSearchPlaceholder == null) {
        break missingId;
      }

      id = R.id.layoutSearchPlaceholder;
      TextInputLayout layoutSearchPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchPlaceholder == null) {
        break missingId;
      }

      id = R.id.listRelatedContents;
      RecyclerView listRelatedContents = ViewBindings.findChildViewById(rootView, id);
      if (listRelatedContents == null) {
        break missingId;
      }

      id = R.id.placeholderGrid3;
      // Found as a plain View so that its absence is reported by id before its own bind is called.
      View placeholderGrid3 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderGrid3 == null) {
        break missingId;
      }
      // The include is wrapped right away, before the lookups that follow, so anything its bind
      // throws surfaces before later ids are checked.
      PlaceholderMylist3Binding binding_placeholderGrid3 = PlaceholderMylist3Binding.bind(placeholderGrid3);

      id = R.id.placeholderGrid6;
      View placeholderGrid6 = ViewBindings.findChildViewById(rootView, id);
      if (placeholderGrid6 == null) {
        break missingId;
      }
      // The second include follows the same order: null check first, then its own bind, then the
      // remaining lookups.
      PlaceholderMylist6Binding binding_placeholderGrid6 = PlaceholderMylist6Binding.bind(placeholderGrid6);

      id = R.id.popularTitleList;
      RecyclerView popularTitleList = ViewBindings.findChildViewById(rootView, id);
      if (popularTitleList == null) {
        break missingId;
      }

      id = R.id.scrollViewEmptyStateContainer;
      ScrollView scrollViewEmptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewEmptyStateContainer == null) {
        break missingId;
      }

      id = R.id.textEmptyStateTitle;
      AppCompatTextView textEmptyStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEmptyStateTitle == null) {
        break missingId;
      }

      id = R.id.textErrorMessage;
      AppCompatTextView textErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (textErrorMessage == null) {
        break missingId;
      }

      id = R.id.textRelatedContents;
      AppCompatTextView textRelatedContents = ViewBindings.findChildViewById(rootView, id);
      if (textRelatedContents == null) {
        break missingId;
      }

      // Reached only after all seventeen checks pass. The cast throws ClassCastException if the
      // root is not a CoordinatorLayout.
      return new FragmentZalbeTixBinding((CoordinatorLayout) rootView, bottomGuideline,
          buttonCancel, buttonRefresh, headerLayout, headerTitle, inputLayoutSearch, inputSearch,
          inputSearchPlaceholder, layoutSearchPlaceholder, listRelatedContents,
          binding_placeholderGrid3, binding_placeholderGrid6, popularTitleList,
          scrollViewEmptyStateContainer, textEmptyStateTitle, textErrorMessage,
          textRelatedContents);
    }
    // Converts the id that failed into its full resource name in package:type/entry form, so the
    // exception message names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
